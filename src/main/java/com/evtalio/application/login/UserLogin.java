/*
 * Performs the login request: posts user_name and password through NetParamsManager.assembleParams
 * to the login endpoint and turns the asynchronous reply into exactly one listener call.
 */
package com.evtalio.application.login;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserLogin implements IUserLogin {

    @Override
    public void login2(final String username, String password, final OnLoginListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", username);
        params.put("password", password);
        Call<DataObject<User>> call = RetrofitUtils.create(NetWorkInterface.class).login(NetParamsManager.assembleParams(params));
        // enqueue returns immediately; the result arrives later in getData or in error.
        call.enqueue(new NetCallBck<User>() {

            @Override
            public void getData(DataObject<User> data) {
                User user = null;
                // Success needs both an ok status and a non-null payload, so an ok reply with no
                // data still counts as a failure.
                if (data.isOk()) {
                    if (data.getData() != null) {
                        user = data.getData();
                        // Replaces whatever user_name the server sent with the name that was
                        // typed.
                        user.user_name = username;
                    }
                }
                if (user != null) {
                    listener.onLoginSuccess(user);
                } else {
                    listener.onLoginFailed();
                }
            }

            @Override
            public void error(Response<DataObject<User>> response) {
                // A failed response only signals failure; no detail from the response reaches the
                // listener.
                listener.onLoginFailed();
            }
        });
    }

}
