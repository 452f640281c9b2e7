package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Tells the payment host that the reader's work keys are loaded: execute(posId, data).
 */
public class AsyncRequest extends TransactionTask {

	public AsyncRequest(Context context) {
		super(context);
		command = TransCommand.TRANS_KEY_UPDATE;
	}

	@Override
	public void parseResponse(JSONObject response) {
		onSuccess(response);
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		onFailure(response, status, description);
	}

	public void onSuccess(JSONObject json) {
	}

	public void onFailure(JSONObject json, String retCode, String retMsg) {
		super.onResult(json, retCode, retMsg);
	}
}
