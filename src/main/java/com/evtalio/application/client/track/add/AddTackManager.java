/*
 * Sends a new track record to the server. addRecord copies its eight string arguments into a map
 * under fixed keys, passes the map through NetParamsManager.assembleParams, and enqueues the
 * addTrack call on the Retrofit-created NetWorkInterface. The reply arrives asynchronously. The
 * listener gets onSuccess only when the returned DataObject reports isOk, and gets onFailure both
 * for a not-ok body and for the error path.
 */
package com.evtalio.application.client.track.add;

import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddTackManager implements IAddRecord {
    @Override
    public void addRecord(final String info_id, String sale_step, String type, String finish_time, String sale, String sale_memo, String warn_time, String warn_memo, final onAddTrackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("info_id", info_id);
        // Concatenating an empty string turns a null sale_step into the text "null" instead of a
        // null map value.
        params.put("sale_step", sale_step + "");
        params.put("type", type);
        params.put("finish_time", finish_time);
        params.put("sale", sale);
        params.put("sale_memo", sale_memo);
        params.put("warn_time", warn_time);
        params.put("warn_memo", warn_memo);

        Call<DataObject<String>> call = RetrofitUtils.create(NetWorkInterface.class).addTrack(NetParamsManager.assembleParams(params));

        call.enqueue(new NetCallBck<String>() {
            @Override
            public void getData(DataObject<String> response) {
                if (response.isOk()){
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void error(Response<DataObject<String>> response) {
                listener.onFailure();
            }
        });
    }
}
