package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Unbinds the reader on the payment host: execute(bindId, token).
 */
public class RequestHandler extends TransactionTask {

	public RequestHandler(Context context, int messageId) {
		super(context, messageId);
		command = TransCommand.TRANS_UNBIND;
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
