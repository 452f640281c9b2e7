package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.net.PacketBuilder;
import com.zenbevio.store.BindingStore;
import com.zenbevio.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新tmk
 */
public class UpdateTmkTask extends TransactionTask
{
    PayRequest request;

    public UpdateTmkTask(Context context) {
        super(context);
    }

    protected JSONObject buildRequest(String... paramArray) {
        String command = paramArray[0];
        String tserialID = paramArray[1];
        String merID = paramArray[2];
        String identiCode = paramArray[3];
        String terminalID = paramArray[4];
        String brand = paramArray[5];

        JSONObject header = PacketBuilder.createBase(context, null);
        JSONObject body   = null;
        try {
            body = header;
            body.put("command", command);
            body.put("tserializeID", tserialID);
            body.put("merID", merID);
            body.put("identiCode", identiCode);
            body.put("terminalID", terminalID);
            body.put("brand", brand);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PacketBuilder.send(body, request, TransCommand.TRANS_UPDATA_TMK, BindingStore.getBinding(context));
    }

    @Override
    protected Object doInBackground(Object... args) {
        String[] argStrings = (String[]) args;
        return buildRequest(argStrings);
    }

    public void onTmkUpdated(String tmk, String kcv) {
        // will override this function
    }

    @Override
    public void parseResponse(JSONObject response) {
        try {
            String json = response.optString("json", "");
            JSONObject jsonObj = new JSONObject(json);

            String tmk = jsonObj.optString("tmk", "");
            String kcv = jsonObj.optString("kcv", "");

            onTmkUpdated(tmk, kcv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONObject response, String status, String description) {
        super.onResult(response, status, description);
    }


}
