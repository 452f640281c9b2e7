/*
 * Loads the customer list from the file cache or from the server and reports the outcome to a
 * listener. With no network connection it parses the JSON stored under the "_list_customer" key.
 * Otherwise it enqueues a Retrofit request and, on a usable response, rewrites that same cache
 * entry before calling onLoaded. A result whose inner list is null ends in onFailed on either
 * path.
 */
package com.evtalio.application.client.list;

import com.google.gson.Gson;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.utils.FileCache;
import com.evtalio.application.utils.Utils;

import retrofit2.Response;

public class CustomerListImpl implements ICustomerList {

    @Override
    public void loadCustomers(final OnCustomerListListener listener) {
       if (!Utils.isNetworkConnected(BaseApplication.getInstance())) {
            // On the offline path the listener is called synchronously, before loadCustomers
            // returns.
            CustomerList customerList = new Gson().fromJson(FileCache.getInstance().read("_list_customer"), CustomerList.class);
            if (customerList != null && customerList.list != null) {
                listener.onLoaded(customerList);
            } else {
                listener.onFailed();
            }
        } else {
            RetrofitUtils.create(NetWorkInterface.class).customerList(NetParamsManager.assembleParams(null)).enqueue(new NetCallBck<CustomerList>() {
                @Override
                public void getData(DataObject<CustomerList> customerList) {
                    CustomerList list = customerList.getData();
                    if (list == null || list.list == null) {
                        listener.onFailed();
                    } else {
                        // Only lists that passed the null checks are cached, so the offline branch
                        // sees the last good response.
                        String json = new Gson().toJson(list);
                        FileCache.getInstance().write(json, "_list_customer");
                        listener.onLoaded(list);
                    }
                }

                @Override
                public void error(Response<DataObject<CustomerList>> response) {
                    // A request error does not fall back to the cache; it reports failure straight
                    // away.
                    listener.onFailed();
                }
            });
        }
    }
}
