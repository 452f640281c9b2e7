package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Registers a found reader for contactless payment: execute(btAddress, btName). The host answers
 * with the reader's pos_id and serial.
 */
public class BindCallback extends TransactionTask {

	private String address;

	public BindCallback(Context context) {
		super(context);
		command = TransCommand.TRANS_NFC_BIND;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		address = params.length > 0 ? params[0] : "";
		return super.buildRequest(params);
	}

	@Override
	public void parseResponse(JSONObject response) {
		onSuccess(address, response.optString("pos_id"), response.optString("serial"));
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		onFailure(response, status, description);
	}

	public void onSuccess(String deviceAddress, String posId, String serial) {
	}

	public void onFailure(JSONObject json, String code, String message) {
		super.onResult(json, code, message);
	}
}
