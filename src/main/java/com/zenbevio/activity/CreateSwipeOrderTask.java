package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Creates a new card order: execute(partnerNo, tradeType), then waits for the card.
 */
class CreateSwipeOrderTask extends TransactionTask {
	final SwipingCard owner;

	CreateSwipeOrderTask(SwipingCard self, Context context) {
		super(context);
		owner = self;
		command = TransCommand.TRANS_CREATE_ORDER;
	}

	@Override
	public void parseResponse(JSONObject response) {
		owner.swipOrder = response.optString("trade_order");
		owner.channelOrder = response.optString("channel_order");
		owner.showWaitingCard();
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		super.onResult(response, status, description);
		owner.releaseResources();
	}
}
