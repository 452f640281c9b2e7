package com.zenbevio.task;

import android.content.Context;

/**
 * Unbinds the reader on the payment host: execute(bindId, token).
 */
public class RequestHandler extends AsyncRequest {

	public RequestHandler(Context context, int messageId) {
		super(context, messageId, TransCommand.TRANS_UNBIND);
	}
}
