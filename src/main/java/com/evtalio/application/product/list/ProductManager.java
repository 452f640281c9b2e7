/*
 * Implements IProduct over Retrofit. Each method builds a NetWorkInterface through RetrofitUtils,
 * assembles request parameters with NetParamsManager and enqueues the call asynchronously.
 * NetCallBck splits the result into getData and error. getData passes the data to the listener
 * only when isOk is true and the data is non-null, and every other outcome ends in onError.
 * Listeners receive no error details.
 */
package com.evtalio.application.product.list;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductManager implements IProduct {

    /**
     * 获取产品列表
     */
    @Override
    public void getProductList(int page, final OnGetProductList listener) {
        NetWorkInterface netWorkInterface= RetrofitUtils.create(NetWorkInterface.class);
        Map<String,String> params=new HashMap<>();
        // The page number is sent as a string parameter. For example, page 2 becomes "page" mapped
        // to "2".
        params.put("page",page+"");
        Call<DataObject<ProductListBean>> call=netWorkInterface.getProductList(NetParamsManager.assembleParams(params));
        call.enqueue(new NetCallBck<ProductListBean>() {
            @Override
            public void getData(DataObject<ProductListBean> dataObject) {
                // A response that reports success but carries null data still counts as a failure
                // and calls onError.
                if(dataObject.isOk() && dataObject.getData()!=null){
                    //回调网络请求
                    listener.onSuccess(dataObject.data);
                }else {
                    listener.onError();
                }
            }

            @Override
            public void error(Response<DataObject<ProductListBean>> response) {
                listener.onError();
            }
        });
    }

    @Override
    public void getProductIndex2(final OnGetProductIndex listener) {
        NetWorkInterface netWorkInterface=RetrofitUtils.create(NetWorkInterface.class);
        // The index request adds no parameters of its own, so assembleParams receives null.
        Call<DataObject<ProductIndex>> call=netWorkInterface.getProductIndex(NetParamsManager.assembleParams(null));
        call.enqueue(new NetCallBck<ProductIndex>() {
            @Override
            public void getData(DataObject<ProductIndex> dataObject) {

                if(dataObject.isOk() && dataObject.getData()!=null){
                    listener.onSuccess(dataObject.data);
                }else {
                    listener.onError();
                }

            }

            @Override
            public void error(Response<DataObject<ProductIndex>> response) {
                // HTTP-level failures collapse into the same onError as a bad or empty body.
                listener.onError();
            }
        });
    }

}
