package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.PayCallback;
import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Creates the order for the chosen way of paying: execute(partnerNo, tradeType). The host answers
 * with trade_order, channel_order and, for QR payments, qrcode_url.
 */
class CreatePayOrderTask extends TransactionTask {
	final SelectPayState owner;
	private final String tradeType;

	CreatePayOrderTask(SelectPayState self, Context context, PayCallback payCallback, int messageId, String tradeType) {
		super(context, messageId);
		owner = self;
		this.tradeType = tradeType;
		command = TransCommand.TRANS_CREATE_ORDER;
	}

	@Override
	public void parseResponse(JSONObject response) {
		owner.prepareAndStartPay(response.optString("qrcode_url"), response.optString("trade_order"),
				response.optString("channel_order"), tradeType);
	}
}
