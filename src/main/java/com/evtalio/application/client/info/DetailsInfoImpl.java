/*
 * Fetches a customer's details over the network. The id goes into a one-entry map under info_id,
 * NetParamsManager.assembleParams builds the request parameters from it, and the Retrofit
 * detailsInfo call is enqueued so it runs asynchronously. The NetCallBck passes a payload with
 * data to onSuccess and sends both an empty payload and an error response to onFailure.
 */
package com.evtalio.application.client.info;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class DetailsInfoImpl implements IDetailsInfo {
    @Override
    public void fetchDetails(String sale_customer_info_id,
                             final OnDetailsInfoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("info_id", sale_customer_info_id);
        RetrofitUtils.create(NetWorkInterface.class)
                .detailsInfo(NetParamsManager.assembleParams(params))
                .enqueue(new NetCallBck<Details>() {
                    @Override
                    public void getData(DataObject<Details> object) {
                        Details details = object.getData();
                        // A response that parsed but carried no data counts as a failure, so
                        // onSuccess never receives a null Details.
                        if (details == null) {
                            listener.onFailure();
                        } else {
                            listener.onSuccess(details);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<Details>> response) {
                        listener.onFailure();
                    }
                });

    }
}
