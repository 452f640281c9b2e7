/*
 * Sends the check-info and rename requests for a customer as asynchronous Retrofit calls and turns
 * each outcome into a listener callback. Both calls key the customer as info_id, pass the map
 * through NetParamsManager.assembleParams, and enqueue on a NetWorkInterface service created for
 * that call. NetCallBck's getData and error hooks each call one listener method.
 */
package com.evtalio.application.client.check;

import com.evtalio.application.client.base.data.ModifyName;
import com.evtalio.application.client.check.data.CheckList;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class CheckInfoImpl implements ICheckInfo {

    @Override
    public void requestCheckInfo(String customerId, final OnCheckedListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("info_id", customerId);
        RetrofitUtils.createService(NetWorkInterface.class)
                .customerCheckInfo(NetParamsManager.assembleParams(map))
                .enqueue(new NetCallBck<CheckList>() {

                    @Override
                    public void getData(DataObject<CheckList> data) {
                        CheckList list = data.getData();
                        // A response without a payload counts as a failure, so onChecked only ever
                        // receives a non-null list.
                        if (list == null) {
                            listener.onError();
                        } else {
                            listener.onChecked(list);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<CheckList>> response) {
                        // A failed response reaches the listener without details, only as onError.
                        listener.onError();
                    }
                });
    }

    @Override
    public void requestModifyName(String customerId, String customerName, final OnModifyListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("info_id", customerId);
        map.put("c_user_name", customerName);
        RetrofitUtils.createService(NetWorkInterface.class)
                .modifyCustomerName(NetParamsManager.assembleParams(map))
                .enqueue(new NetCallBck<ModifyName>() {

                    @Override
                    public void getData(DataObject<ModifyName> modifyName) {
                        // Unlike the check request, success here is decided by the response's isOk
                        // flag and not by whether data is present.
                        if (modifyName.isOk()) {
                            listener.onModified(modifyName.data);
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void error(Response<DataObject<ModifyName>> response) {
                        listener.onError();
                    }
                });
    }

}
