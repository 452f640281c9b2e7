package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.net.PacketBuilder;
import com.zenbevio.store.BindingStore;
import com.zenbevio.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验tmk
 */
public class VerifyTmkTask extends TransactionTask
{
    PayRequest request;

    public VerifyTmkTask(Context context) {
        super(context);
    }

    protected JSONObject buildRequest(String... paramArray) {
        String command = paramArray[0];
        String tserialID = paramArray[1];
        String tmkVersion = paramArray[2];

        JSONObject header = PacketBuilder.createBase(context, null);
        JSONObject body   = null;
        try {
            body = header;
            body.put("command", command);
            body.put("tserialID", tserialID);
            body.put("tmkVersion", tmkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PacketBuilder.send(body, request, TransCommand.TRANS_VERIFY_TMK, BindingStore.getBinding(context));
    }

    @Override
    protected Object doInBackground(Object... args) {
        String[] argStrings = (String[]) args;
        return buildRequest(argStrings);
    }

    public void onVerifyResult(String result) {
        // will override this function
    }

    @Override
    public void parseResponse(JSONObject response) {
        String resCode = response.optString("resCode", "");
        onVerifyResult(resCode);
    }
}
