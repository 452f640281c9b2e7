/*
 * Response handler for a SwipingCardNFC request that treats both outcomes alike: success and
 * failure each call notifyCallback. Failure does not run the base class's onFailure.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.ResponseHandler;

import org.json.JSONObject;

/**
 * NFC支付结果处理器
 */
class NfcRequestHandler extends ResponseHandler {
    final SwipingCardNFC activity;

    NfcRequestHandler(SwipingCardNFC activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.activity.notifyCallback();
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        this.activity.notifyCallback();
    }
}
