/*
 * Background request started by QposCallback after a successful work key update, with the pos id
 * and token as parameters. On success SwipingCardNFC moves on to showWaitingCard. On failure the
 * base failure handling runs, then the activity releases its resources.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.AsyncRequest;

import org.json.JSONObject;

/**
 * 密钥更新异步任务
 */
class KeyUpdateTask extends AsyncRequest {
    final QposCallback callback;

    KeyUpdateTask(QposCallback qposCallback, Context context) {
        super(context);
        this.callback = qposCallback;
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.callback.activity.showWaitingCard();
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        super.onFailure(json, retCode, retMsg);
        this.callback.activity.releaseResources();
    }
}
