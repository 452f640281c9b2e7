/*
 * Sends a new customer to the server. The header fields are written into the page map under their
 * request keys, the map is turned into request parameters, and the call is queued asynchronously.
 * An ok result calls onSuccess; a not-ok result or a call to error calls onFailure.
 */
package com.evtalio.application.client.add;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.Map;

import retrofit2.Response;

public class AddInfoImpl implements IAddInfo {
    @Override
    public void addInfo(String name, String gender, String phone, Map<String, String> addMap
            , final OnAddListener listener) {

        // Writes into the caller's map, so the activity's addMap gains these keys too, and they
        // overwrite any same-named key from the pages.
        addMap.put("c_user_name", name);
        addMap.put("sex", gender);
        addMap.put("c_mobile", phone);
        RetrofitUtils.createService(NetWorkInterface.class).customerAddInfo
                (NetParamsManager.assembleParams(addMap))
                .enqueue(new NetCallBck<AddResult>() {
                    @Override
                    public void getData(DataObject<AddResult> result) {
                        // Only isOk decides the outcome; the returned AddResult and its info_id
                        // are not read here.
                        if (result.isOk()) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void error(Response<DataObject<AddResult>> response) {
                        listener.onFailure();
                    }
                });
    }
}
