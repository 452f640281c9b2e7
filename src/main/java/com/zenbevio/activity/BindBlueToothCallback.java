/*
 * Handles the response to a Bluetooth binding request for the BindBlueTooth screen. On success it
 * loads the stored binding record, writes the returned bind id and token into it and saves it. It
 * then may show a success toast and asks the owner to finish binding. Failures go to the base
 * handler unchanged.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.model.BindingInfo;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.store.BindingStore;
import com.zenbevio.task.CallbackHandler;

import org.json.JSONObject;

class BindBlueToothCallback extends CallbackHandler {
    final BindBlueTooth owner;

    BindBlueToothCallback(BindBlueTooth bindBlueTooth, Context context, int i) {
        super(context, i);
        this.owner = bindBlueTooth;
    }

    @Override
    public void onBindSuccess(String bindId, String token) {
        BindingInfo saveinfo = BindingStore.load(this.owner);
        saveinfo.bindId = bindId;
        saveinfo.token = token;
        BindingStore.save(this.context, saveinfo);
        // The toast is skipped only when flag is exactly "0"; flag must be non-null or equals
        // throws.
        if (!this.owner.bindParams.flag.equals("0")) {
            Toast.makeText(this.owner, ResourceHelper.getStringId(this.owner, "ll_setting_bind_bt_suc"), 0).show();
        }
        this.owner.finishBinding();
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        super.onFailure(json, retCode, retMsg);
    }
}
