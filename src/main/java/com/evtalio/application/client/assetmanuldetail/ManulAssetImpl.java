/*
 * Implements the asset operations over Retrofit. Each method copies its inputs into a string map
 * under the server's field names and passes it through NetParamsManager.assembleParams. It then
 * enqueues the matching NetWorkInterface call, so the method returns before the request completes.
 * Save and load succeed only when the response carries a ManulAsset, while update and delete
 * succeed when the response reports isOk and then pass null to onSuccess. Any error response leads
 * to onFailure.
 */
package com.evtalio.application.client.assetmanuldetail;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ManulAssetImpl implements IManulAsset {
    @Override
    public void saveAsset(String info_id, String product_name,  String invest_money,String fund_time,String fund_type,String buy_time,final OnManulAssetListener listener) {
        Map<String, String> bodyParams = new HashMap<String,String>();
        bodyParams.put("info_id",info_id);
        bodyParams.put("product_name",product_name);
        bodyParams.put("invest_money",invest_money);
        bodyParams.put("fund_time",fund_time);
        bodyParams.put("fund_type",fund_type);
        bodyParams.put("buy_time",buy_time);

        // enqueue runs the request asynchronously, and the listener is notified later from the
        // NetCallBck callbacks.
        Call<DataObject<ManulAsset>> call = RetrofitUtils.create(NetWorkInterface.class).manulAddAssets(NetParamsManager.assembleParams(bodyParams));
        call.enqueue(new NetCallBck<ManulAsset>() {

            @Override
            public void getData(DataObject<ManulAsset> body) {
                ManulAsset result=body.getData();
                // A response without data is treated as a failure, so onSuccess never receives
                // null from this method.
                if (result==null) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void error(Response<DataObject<ManulAsset>> response) {
                // Called for error responses and reported the same way as a missing result, so
                // listeners cannot tell the two apart.
                listener.onFailure();
            }
        });
    }

    @Override
    public void loadAsset(String pid,final OnManulAssetListener listener) {
        Map<String, String> bodyParams = new HashMap<String,String>();
        // The id is sent under the key "pid", unlike update and delete, which use "id".
        bodyParams.put("pid",pid);

        Call<DataObject<ManulAsset>> call = RetrofitUtils.create(NetWorkInterface.class).manulCheckAssets(NetParamsManager.assembleParams(bodyParams));
        call.enqueue(new NetCallBck<ManulAsset>() {

            @Override
            public void getData(DataObject<ManulAsset> body) {
                ManulAsset result=body.getData();
                if (result==null) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void error(Response<DataObject<ManulAsset>> response) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void updateAsset(ManulAsset manulAsset,final OnManulAssetListener listener) {
        Map<String, String> bodyParams = new HashMap<String,String>();
        bodyParams.put("id",manulAsset.id);
        bodyParams.put("product_name",manulAsset.product_name);
        bodyParams.put("invest_money",manulAsset.invest_money);
        bodyParams.put("fund_time",manulAsset.fund_time);
        bodyParams.put("fund_type",manulAsset.fund_type);
        bodyParams.put("buy_time",manulAsset.buy_time);

        Call<DataObject<String>> call = RetrofitUtils.create(NetWorkInterface.class).manulEditAssets(NetParamsManager.assembleParams(bodyParams));
        call.enqueue(new NetCallBck<String>() {

            @Override
            public void getData(DataObject<String> body) {
                // Success depends on isOk alone, since the string data in the response is not
                // passed on; listeners get null as the result.
                if (body.isOk()) {
                    listener.onSuccess(null);
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void deleteAsset(String id,final OnManulAssetListener listener) {
        Map<String, String> bodyParams = new HashMap<String,String>();
        // Same request and outcome handling as updateAsset, differing only in the endpoint and in
        // sending just the id.
        bodyParams.put("id",id);

        Call<DataObject<String>> call = RetrofitUtils.create(NetWorkInterface.class).manulDeleteAssets(NetParamsManager.assembleParams(bodyParams));
        call.enqueue(new NetCallBck<String>() {

            @Override
            public void getData(DataObject<String> body) {
                if (body.isOk()) {
                    listener.onSuccess(null);
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFailure();
            }
        });
    }
}
