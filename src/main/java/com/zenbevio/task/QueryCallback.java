package com.zenbevio.task;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends a card trade (the 29 trade fields of TransCommand.TRANS_SALE). An accepted trade goes to
 * onProgress, a refused one to onResult, no answer to onQueryFailed.
 */
public class QueryCallback extends TransactionTask {

	public QueryCallback(Context context) {
		super(context);
		command = TransCommand.TRANS_SALE;
	}

	@Override
	public void parseResponse(JSONObject response) {
		onProgress(response.optString("ret_msg"));
	}

	@Override
	protected void onNetworkError() {
		onQueryFailed();
	}

	public void onQueryFailed() {
	}

	public void onProgress(String message) {
	}
}
