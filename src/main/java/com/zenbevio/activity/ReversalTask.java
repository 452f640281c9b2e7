package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Reverses a trade: execute(swipOrder, terminalNo, signTime, batchNo, amount, ksn). The host's
 * message is shown either way.
 */
class ReversalTask extends TransactionTask {
	final SwipingCard owner;

	ReversalTask(SwipingCard self, Context context) {
		super(context);
		owner = self;
		command = TransCommand.TRANS_REVERSAL;
	}

	@Override
	public void parseResponse(JSONObject response) {
		onResult(response, response.optString("ret_code"), response.optString("ret_msg"));
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		owner.dismissProgress();
		owner.handleErrorCode(status, description);
	}
}
