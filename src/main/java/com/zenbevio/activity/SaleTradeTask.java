package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Sends a card sale with the 29 trade fields. An accepted trade keeps the host's channel_code
 * and message and reports the result; a refused one offers a retry with the host's message, and
 * an IC card is told of the refusal.
 */
class SaleTradeTask extends TransactionTask {
	final SwipingCard owner;

	SaleTradeTask(SwipingCard self, Context context) {
		super(context);
		owner = self;
		command = TransCommand.TRANS_SALE;
	}

	@Override
	public void parseResponse(JSONObject response) {
		owner.channelCode = response.optString("channel_code");
		owner.rawTrack = response.optString("ret_msg");
		owner.submitPayResult();
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		owner.channelCode = status;
		owner.rawTrack = description;
		owner.dismissProgress();
		owner.handleErrorCode(status, description);
		// The issuer authentication data (tag 91) ends in response code "05"; the card's result
		// then reaches SwipingCardCallback.onRequestTransactionResult.
		if ("2".equals(owner.userId)) {
			owner.cardReader.sendData("910A00000000000000003035");
		}
	}
}
