/*
 * Sends edit requests over Retrofit: submitInfo posts the edited fields and uploadAvatar posts a
 * new image. Each adds info_id, passes its params through NetParamsManager.assembleParams and
 * enqueues the call. Replies arrive asynchronously and are reduced to a single success or failure
 * callback on the given listener, which EditPresenter then reposts through its Handler.
 */
package com.evtalio.application.client.edit;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.usercenter.OnAvatarUploadListener;
import com.evtalio.application.usercenter.portrait.Portrait;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class EditInfoImpl implements IEditInfo {

    @Override
    public void submitInfo(String customerInfoId, Map<String, String> map, final OnEditListener listener) {
        // Writes into the caller's map, so this info_id replaces any info_id key the fragments
        // supplied.
        map.put("info_id", customerInfoId);
        Call<DataObject<String>> call = RetrofitUtils.create(NetWorkInterface.class).customerEditInfo(NetParamsManager.assembleParams(map));
        call.enqueue(new NetCallBck<String>() {
            @Override
            public void getData(DataObject<String> data) {
                // Only an isOk reply counts as success; a non-ok body and the error path both end
                // in onFailure, so the listener cannot tell them apart.
                if (data.isOk())
                    listener.onSuccess();
                else
                    listener.onFailure();
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void uploadAvatar(RequestBody photo, String customerInfoId, final OnAvatarUploadListener listener) {
        Map<String, String> params2 = new HashMap<>();
        params2.put("info_id", customerInfoId);


        Call<DataObject<Portrait>> call2 = RetrofitUtils.create(NetWorkInterface.class).uploadCustomerImage(photo, NetParamsManager.assembleParams(params2));
        call2.enqueue(new NetCallBck<Portrait>() {
            @Override
            public void getData(DataObject<Portrait> data) {
                // Success also needs a non-null Portrait, because the view reads its u_avatar; any
                // other reply calls onFail.
                if (data.isOk() && data.getData() != null)
                    listener.onSuccess(data.getData());
                else
                    listener.onFail();
            }

            @Override
            public void error(Response<DataObject<Portrait>> response) {
                listener.onFail();
            }
        });
    }
}
