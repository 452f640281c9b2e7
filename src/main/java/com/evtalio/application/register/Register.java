/*
 * Sends the six registration fields as a map through NetParamsManager.assembleParams to the
 * Retrofit register endpoint. The call is enqueued, so register2 returns before any result
 * arrives. The listener later gets exactly one of onSuccess or onFailure.
 */
package com.evtalio.application.register;

import com.evtalio.application.login.User;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class Register implements IRegister {

    @Override
    public void register2(String userName, String password, String mobile, String code, String smsCode, String referee, final OnRegisterListener listener) {
        // The keys are the request field names the server receives; for example, smsCode is sent
        // as "smscode". Null arguments are put into the map as they are.
        Map<String,String> map = new HashMap<>();
        map.put("user_name",userName);
        map.put("password", password);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("smscode", smsCode);
        map.put("referee", referee);
        RetrofitUtils.create(NetWorkInterface.class).register(NetParamsManager.assembleParams(map)).enqueue(new NetCallBck<User>() {
            @Override
            public void getData(DataObject<User> dataObject) {
                // Success needs both the ok flag and non-null data; an ok response without data is
                // reported as a failure.
                if(dataObject.isOk()&&dataObject.getData()!=null){
                    User user = dataObject.getData();
                    listener.onSuccess(user);
                }else {
                    listener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<User>> response) {
                listener.onFailure();
            }
        });
    }
}
