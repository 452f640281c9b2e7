package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.ResponseHandler;

import org.json.JSONObject;

/**
 * Reports the finished card trade to the host, then to the caller, and leaves the screen.
 */
class PayResultTask extends ResponseHandler {
	final SwipingCard owner;

	PayResultTask(SwipingCard self, Context context) {
		super(context);
		owner = self;
	}

	@Override
	public void onSuccess(JSONObject json) {
		owner.notifyCallback();
		owner.releaseResources();
	}

	@Override
	public void onFailure(JSONObject json, String retCode, String retMsg) {
		super.onFailure(json, retCode, retMsg);
		owner.notifyCallback();
		owner.releaseResources();
	}
}
