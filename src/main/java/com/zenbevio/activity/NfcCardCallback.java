/*
 * SignNewTask handler for one card number. When keys arrive it copies that card number onto the
 * SwipingCardNFC screen, counts one more signing attempt and passes the keys to handleKeyInfo. A
 * final result closes the loading dialog, lets the base class handle it and finishes the screen.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.model.KeyInfo;
import com.zenbevio.task.SignNewTask;

import org.json.JSONObject;

class NfcCardCallback extends SignNewTask {
	final SwipingCardNFC owner;
	/**
	 * Kept from construction so the number written to the screen is the one this request was made
	 * for.
	 */
	private final String cardNo;

	NfcCardCallback(SwipingCardNFC self, Context context, String cardNo) {
		super(context);
		owner=self;
		this.cardNo = cardNo;
	}

	@Override
	public void onKeysReceived(KeyInfo keyInfo) {
		owner.cardNo = cardNo;
		owner.signCount++;
		owner.handleKeyInfo(keyInfo);
	}

	@Override
	public void onResult(JSONObject json, String code, String message) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		super.onResult(json, code, message);
		owner.finish();
	}
}
