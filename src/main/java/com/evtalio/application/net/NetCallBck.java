/*
 * Base Retrofit callback for responses wrapped in DataObject. Subclasses get getData() for a
 * result whose code is 1 and error() for everything else. HTTP error bodies are logged and
 * followed by a toast. Results with codes 0 or 2, including the one built on network failure, are
 * also broadcast app-wide with their status and message.
 */
package com.evtalio.application.net;

import android.content.Intent;

import com.google.gson.Gson;
import com.evtalio.application.R;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.Utils;
import com.evtalio.application.utils.eLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetCallBck<T> implements Callback<DataObject<T>> {
    private static final String TAG = "NetUtils";
    /**
     * Result codes that trigger the app-wide broadcast in preDealNetData.
     */
    private static final int SERVER_ERROR = 0;
    private static final int CLIENT_ERROR = 2;
    public abstract void getData(DataObject<T> data);
    public abstract void error(Response<DataObject<T>> data);
    @Override
    public void onResponse(Call<DataObject<T>> call, Response<DataObject<T>> response) {
        eLog.debug(TAG, "net url = " + response.raw().request().url().toString());
        if(response.errorBody() !=null){
            try{
                eLog.debug(TAG, "error response = " + response.errorBody().string());
            }catch (Exception e){
                e.printStackTrace();
            }
            Utils.showToast("服务器繁忙,请稍后再试");
            error(response);
        }
        if(response.isSuccess()){
            // Only code 1 counts as success. A successful HTTP response with a null body, or with
            // any other code, goes to error().
            if(response.body() != null && ((DataObject<T>) response.body()).code == 1){
                DataObject<T> _respon = response.body();
                getData(_respon);
            }else{
                if(response.body() != null){
                    preDealNetData(response.body());
                }
                error(response);
            }
        }

    }

    @Override
    public void onFailure(Call<DataObject<T>> call, Throwable t) {
        // Gson parses leniently here, so the unquoted keys and single-quoted message are accepted.
        // Code 0 matches SERVER_ERROR, so preDealNetData broadcasts status 50.
        String json = "{code:0,status:50,message:'" + BaseApplication.getInstance().getString(R.string.net_time_error) + "'}";
        DataObject dataObject = new Gson().fromJson(json, DataObject.class);
        Response res = Response.success(dataObject);
        preDealNetData(dataObject);
        error(res);
        t.printStackTrace();
    }

    private void preDealNetData(DataObject object){
        if (object.getCode() == CLIENT_ERROR || object.getCode() == SERVER_ERROR){
            Intent intent = new Intent();
            intent.setAction("action.net.pre.deal");
            intent.putExtra("extra_status",object.getStatus());
            intent.putExtra("extra_message",object.getMsg());
            Utils.sendAppBroadcast(intent);
        }
    }
}
