package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Checks the operator's pattern for an order: execute(swipOrder). A pass reports the trade, a
 * failure reverses it.
 */
class VerifyPatternTask extends TransactionTask {
	final SwipingCard owner;

	VerifyPatternTask(SwipingCard self, Context context, int messageId) {
		super(context, messageId);
		owner = self;
		command = TransCommand.TRANS_VERIFY_PATTERN;
	}

	@Override
	public void parseResponse(JSONObject response) {
		owner.submitPayResult();
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		super.onResult(response, status, description);
		owner.retryTransaction();
	}
}
