/*
 * Fetches one product's info over the network for the presenter side of the screen.
 * requestProductInfo puts the id under "pid", passes the map through
 * NetParamsManager.assembleParams and enqueues the Retrofit call. ProductInfoCallback forwards the
 * result to the given OnGetProductInfo.
 */
package com.evtalio.application.product.info;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 获取产品相关数据的实现类
 */
public class ProductManager implements IProduct {

    @Override
    public void requestProductInfo(String productId, final OnGetProductInfo callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", productId);
        RetrofitUtils.create(NetWorkInterface.class).getProductInfo(NetParamsManager.assembleParams(params)).enqueue(new ProductInfoCallback(this, callback));
    }

    static class ProductInfoCallback extends NetCallBck<ProductInfo> {

        final ProductManager manager;
        final OnGetProductInfo callback;

        ProductInfoCallback(ProductManager manager, OnGetProductInfo callback) {
            super();
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void getData(DataObject<ProductInfo> dataObject) {
            // If the response parses but isOk is false, neither onProductInfoLoaded nor
            // onProductInfoFailed is called, so the caller gets no signal.
            if (dataObject.isOk())
                callback.onProductInfoLoaded(dataObject.getData());
        }

        @Override
        public void error(Response<DataObject<ProductInfo>> response) {
            // Reached through NetCallBck's error path; the response is not inspected, and every
            // such failure maps to the same onProductInfoFailed.
            callback.onProductInfoFailed();
        }
    }
}
