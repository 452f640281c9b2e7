package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.KeyInfo;
import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Card sign-in: execute("0020", posId, ksn, batchNo, version, posType, signType, signTime). The
 * answer's result_code and keys go to SwipingCard.handleTradeResult; its session_id and serial
 * are kept for the trade and the signature upload.
 */
class SignTask extends TransactionTask {
	final SwipingCard owner;

	SignTask(SwipingCard self, Context context, String signType) {
		super(context);
		owner = self;
		command = TransCommand.TRANS_SIGN;
	}

	@Override
	public void parseResponse(JSONObject response) {
		owner.signCount++;
		owner.sessionId = response.optString("session_id");
		owner.serial = response.optString("serial");
		KeyInfo info = new KeyInfo();
		info.resultCode = response.optString("result_code");
		info.merchantNo = response.optString("merchant_no");
		info.terminalNo = response.optString("terminal_no");
		info.batchNo = response.optString("batch_no");
		info.ksn = response.optString("ksn");
		info.keyIndex = response.optString("key_index");
		info.workKey = response.optString("work_key");
		info.macIndex = response.optString("mac_index");
		info.macKey = response.optString("mac_key");
		info.signType = response.optString("sign_type");
		info.cardData = response.optString("card_data");
		owner.handleTradeResult(info);
	}

	@Override
	public void onResult(JSONObject response, String status, String description) {
		super.onResult(response, status, description);
		owner.releaseResources();
	}
}
