package com.zenbevio.task;

import android.content.Context;

/**
 * Reports a finished card trade to the payment host:
 * execute(btName, posType, btAddress, accountId, token).
 */
public class ResponseHandler extends AsyncRequest {

	public ResponseHandler(Context context) {
		super(context, 0, TransCommand.TRANS_PAY_RESULT);
	}
}
