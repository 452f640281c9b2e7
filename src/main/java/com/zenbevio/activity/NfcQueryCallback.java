/*
 * Handles the query step for SwipingCardNFC. Progress starts signing, a failed query closes the
 * loading dialog and shows the failure, and a result stores its message as rawTrack and its code
 * as channelCode before choosing a path.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.QueryCallback;

import org.json.JSONObject;

class NfcQueryCallback extends QueryCallback {
	final SwipingCardNFC owner;

	NfcQueryCallback(SwipingCardNFC self, Context context) {
		super(context);
		owner=self;
	}

	@Override
	public void onQueryFailed() {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		owner.showFailure();
	}

	@Override
	public void onProgress(String message) {
		owner.startSigning();
	}

	@Override
	public void onResult(JSONObject json, String code, String message) {
		owner.rawTrack = message;
		owner.channelCode = code;
		// Code "0002" shows the failure; any other code goes to handleError together with the
		// message.
		if (code.equals("0002")) {
			owner.showFailure();
		} else {
			owner.handleError(code, message);
		}
	}
}
