package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reader binding on the payment host. Built with a message id it binds a reader,
 * execute(btName, btAddress), and hands on the bind_id and token; built without, it asks for the
 * merchant's bound reader, execute(), and hands on its bt_name and bt_address.
 */
public class CallbackHandler extends TransactionTask {

	public CallbackHandler(Context context) {
		super(context);
		command = TransCommand.TRANS_QUERY_BIND;
	}

	public CallbackHandler(Context context, int messageId) {
		super(context, messageId);
		command = TransCommand.TRANS_BIND;
	}

	@Override
	public void parseResponse(JSONObject response) {
		if (command == TransCommand.TRANS_BIND) {
			onBindSuccess(response.optString("bind_id"), response.optString("token"));
		} else {
			onBindSuccess(response.optString("bt_name"), response.optString("bt_address"));
		}
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		onBindFailure(response, status, description);
	}

	public void onBindSuccess(String first, String second) {
	}

	public void onBindFailure(JSONObject json, String code, String message) {
		onFailure(json, code, message);
	}

	public void onFailure(JSONObject json, String code, String message) {
		super.onResult(json, code, message);
	}
}
