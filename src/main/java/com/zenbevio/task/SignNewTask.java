package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.net.PacketBuilder;
import com.zenbevio.store.BindingStore;
import com.zenbevio.model.KeyInfo;
import com.zenbevio.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新签到
 */
public class SignNewTask extends TransactionTask
{
    PayRequest request;

    public SignNewTask(Context context) {
        super(context);
    }

    protected JSONObject buildRequest(String... paramArray) {
        String command = paramArray[0];
        String tserialID = paramArray[1];
        String terminalID = paramArray[2];
        String merchantCode = paramArray[3];
        String insCode = paramArray[4];
        String brand     = paramArray[5];
        String tmkVersion     = paramArray[6];
        String traceNum = paramArray[7];

        JSONObject header = PacketBuilder.createBase(context, null);
        JSONObject body   = null;
        try {
            body = header;
            body.put("command", command);
            body.put("tserialID", tserialID);
            body.put("terminalCode", terminalID);
            body.put("merchantCode", merchantCode);
            body.put("insCode", insCode);
            body.put("brand", brand);
            body.put("tmkVersion", tmkVersion);
            body.put("traceNum", traceNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PacketBuilder.send(body, request, TransCommand.TRANS_SIGN_NEW, BindingStore.getBinding(context));
    }

    @Override
    protected Object doInBackground(Object... args) {
        String[] argStrings = (String[]) args;
        return buildRequest(argStrings);
    }

    public void onKeysReceived(KeyInfo info) {
        // will override this function
    }

    @Override
    public void parseResponse(JSONObject response) {
        try {
            String resCode = response.optString("json", "");
            JSONObject jsonObject = new JSONObject(resCode);
            KeyInfo info = new KeyInfo();
            info.tpk = jsonObject.optString("tpk", "");
            info.pkcv = jsonObject.optString("pkcv", "");
            info.tak = jsonObject.optString("tak", "");
            info.akcv = jsonObject.optString("akcv", "");
            info.tdk = jsonObject.optString("tdk", "");
            info.dkcv = jsonObject.optString("dkcv", "");
            info.traceNum = jsonObject.optString("traceNum", "");
            info.batchNo = jsonObject.optString("lotNum", "");
            info.terminalNo = jsonObject.optString("terminalCode", "");
            info.tserialID = jsonObject.optString("tserialID", "");
            info.merchantNo = jsonObject.optString("merchantCode", "");
            info.resultCode = jsonObject.optString("resCode", "");
            info.isSubmit = jsonObject.optString("isSubmit", "");

            onKeysReceived(info);

        } catch (JSONException e) {
            e.printStackTrace();
            // Keys with an empty result code are refused by the caller.
            onKeysReceived(new KeyInfo());
        }
    }

    @Override
    public void onResult(JSONObject response, String status, String description) {
        super.onResult(response, status, description);
    }


}
