package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Tells the payment host that the reader's work keys are loaded: execute(posId, data). Also the base of
 * the requests whose answers go to onSuccess / onFailure.
 */
public class AsyncRequest extends TransactionTask {

	public AsyncRequest(Context context) {
		this(context, 0, TransCommand.TRANS_KEY_UPDATE);
	}

	protected AsyncRequest(Context context, int messageId, TransCommand command) {
		super(context, messageId);
		this.command = command;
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
