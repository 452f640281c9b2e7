/*
 * Requests an SMS code for the given mobile number through the shared Retrofit interface and
 * reports back asynchronously. The number goes into the parameter map that NetParamsManager
 * assembles. An ok reply calls onSuccess with the server message, while a non-ok reply and a
 * transport error both call onFailure with no detail.
 */
package com.evtalio.application.smscode;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 短信验证码
 */
public class SmsCode implements ISmsCode {

    @Override
    public void getSmsCode(String mobile, final OnSmsCodeListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        RetrofitUtils.create(NetWorkInterface.class).getSmsCode(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<SmsCodeBean>() {
            @Override
            public void getData(DataObject<SmsCodeBean> dataObject) {
                // The code field of SmsCodeBean is not passed on; only getMsg reaches the
                // listener.
                if (dataObject.isOk()) {
                    listener.onSuccess(dataObject.getMsg());
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<SmsCodeBean>> response) {
                listener.onFailure();
            }
        });
    }
}
