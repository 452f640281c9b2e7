/*
 * Requests the customers for one index type from the server and hands the result to a listener.
 * The index key goes into a parameter map that NetParamsManager assembles into the request. A null
 * data wrapper and a request error both become onFailed, and unlike the list loader, nothing is
 * cached.
 */
package com.evtalio.application.client.search;

import com.evtalio.application.client.list.CustomerList;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class SearchInfoImpl implements ISearchInfo {

    @Override
    public void search( String indexType, final OnSearchContentListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("index_type", indexType);
        RetrofitUtils.create(NetWorkInterface.class).searchList(NetParamsManager.assembleParams(params)).enqueue(new NetCallBck<CustomerList>() {
            @Override
            public void getData(DataObject<CustomerList> data) {
                CustomerList customerList = data.getData();
                // Only the wrapper is checked; its inner list is passed on even if it is null.
                if (customerList == null) {
                    listener.onFailed();
                } else {
                    listener.onLoaded(customerList);
                }
            }

            @Override
            public void error(Response<DataObject<CustomerList>> response) {
                listener.onFailed();
            }
        });
    }
}
