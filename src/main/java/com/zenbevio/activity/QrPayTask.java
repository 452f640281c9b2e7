package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.PayResult;
import com.zenbevio.task.TransCommand;
import com.zenbevio.task.TransactionTask;

import org.json.JSONObject;

/**
 * Asks for the QR payment's state: execute(btName, posType, btAddress, merchantId, accountId),
 * sent with the bill number. result_pay "SUCCESS" or "FAILURE" ends the payment; anything else
 * keeps polling.
 */
class QrPayTask extends TransactionTask {
	final CasherQrCode owner;

	QrPayTask(CasherQrCode self, Context context) {
		super(context);
		owner = self;
		command = TransCommand.TRANS_QR_PAY;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		return super.buildRequest(params[0], params[1], params[2], params[3], params[4], owner.billNo);
	}

	@Override
	public void parseResponse(JSONObject response) {
		String state = response.optString("result_pay");
		if (state.equals("SUCCESS") || state.equals("FAILURE")) {
			if (owner.payResultListener != null) {
				owner.payResultListener.onResult(new PayResult(state.equals("SUCCESS") ? PayResult.RESULT_SUCCESS
						: PayResult.RESULT_CANCEL));
			}
			owner.cancelPolling();
		}
	}
}
