/*
 * Handles the unbind request's response. Success calls onUnbindSuccess on UnBindpos. Failure only
 * runs the base RequestHandler handling, so the activity gets no failure call from this class.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.RequestHandler;

import org.json.JSONObject;

/**
 * 解绑请求处理器
 */
class UnBindRequestHandler extends RequestHandler {
    final UnBindpos activity;

    UnBindRequestHandler(UnBindpos unBindpos, Context context, int i) {
        super(context, i);
        this.activity = unBindpos;
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.activity.onUnbindSuccess();
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        super.onFailure(json, retCode, retMsg);
    }
}
