/*
 * Uploads the signature body with an info_id parameter through a Retrofit service and translates
 * the response into listener calls.
 */
package com.evtalio.application.questionnaire;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Response;

public class QuestionImpl implements IQuestion {
    @Override
    public void uploadBrushHttp(RequestBody brush, String info_id, final OnBrushUploadListener listener) {

        Map<String,String> request = new HashMap<>();
        request.put("info_id", info_id);
        RetrofitUtils.create(NetWorkInterface.class).uploadSignatureImage(brush, NetParamsManager.assembleParams(request))
                .enqueue(new NetCallBck<Signature>() {
                    @Override
                    public void getData(DataObject<Signature> data) {
                        // Success requires both an ok status and a non-null payload; otherwise the
                        // whole DataObject goes to the failure callback so its status and message
                        // can be shown.
                        if (data.isOk() && data.getData() != null) {
                            listener.onUploadSuccess(data.getData());
                        } else {
                            listener.onUploadFailed(data);
                        }
                    }

                    @Override
                    public void error(Response<DataObject<Signature>> t) {
                        // Retrofit's body() is null for an unsuccessful HTTP response, so the
                        // listener may receive null here.
                        listener.onUploadFailed(t.body());
                    }
                });
    }
}
