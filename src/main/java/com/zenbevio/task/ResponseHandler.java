package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports a finished card trade to the payment host:
 * execute(btName, posType, btAddress, accountId, token).
 */
public class ResponseHandler extends TransactionTask {

	public ResponseHandler(Context context) {
		super(context);
		command = TransCommand.TRANS_PAY_RESULT;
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
