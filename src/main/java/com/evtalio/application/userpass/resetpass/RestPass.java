/*
 * Sends the reset request through the app's Retrofit interface and maps the reply to the listener.
 * The user name, new password and sign go into a map that NetParamsManager assembles into the
 * request parameters. The call is enqueued, so this method returns before any callback runs.
 */
package com.evtalio.application.userpass.resetpass;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class RestPass implements IResetPass {
    @Override
    public void requestReset(String userName, String secondPassword, String sign, final OnResetPassListener onResetPassListener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", userName);
        map.put("password", secondPassword);
        map.put("sign", sign);
        NetWorkInterface netWorkInterface = RetrofitUtils.create(NetWorkInterface.class);
        netWorkInterface.resetpass(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<ResetPassBean>() {
            @Override
            public void getData(DataObject<ResetPassBean> dataObject) {
                // A reply whose isOk is false and an error response both lead to onFailure, so the
                // listener cannot tell them apart; only success passes the server's message on.
                if (dataObject.isOk()) {
                    onResetPassListener.onSuccess(dataObject.getMsg());
                } else {
                    onResetPassListener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<ResetPassBean>> response) {
                onResetPassListener.onFailure();
            }
        });
    }
}
