/*
 * Requests one page of a customer's assets through a Retrofit call and turns the reply into a
 * success or failure callback on the listener.
 */
package com.evtalio.application.client.asset;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 客户资产信息实现类，该类用于进行客户资产接口请求，并处理结果
 *
 */
public class PropertyInfoImpl implements IPropertyInfo {
    @Override
    public void fetchProperties(String infoId, String page, final OnPropertyTextListener listener) {
        // Both parameters are sent as strings, info_id and page (for example "2"), and
        // NetParamsManager.assembleParams builds the final request parameters from this map.
        Map<String, String> map = new HashMap<>();
        map.put("info_id", infoId);
        map.put("page", page);
        Call<DataObject<PropertyList>> call = RetrofitUtils.create(NetWorkInterface.class).propertyInfo(NetParamsManager.assembleParams(map));
        // enqueue runs the request asynchronously, so fetchProperties returns before either
        // callback runs.
        call.enqueue(new NetCallBck<PropertyList>() {
            @Override
            public void getData(DataObject<PropertyList> dataObject) {
                PropertyList propertyList = dataObject.getData();

                // A reply without a data payload counts as failure, so onSuccess always receives a
                // non-null PropertyList.
                if (propertyList == null) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(propertyList);
                }
            }

            @Override
            public void error(Response<DataObject<PropertyList>> response) {
                // An error response reaches the listener as a bare failure without the response
                // details.
                listener.onFailure();
            }
        });
    }

}
