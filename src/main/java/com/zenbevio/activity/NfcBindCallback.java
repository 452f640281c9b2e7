/*
 * Receives the bind result for SwipingCardNFC. Success stores the POS id and serial on the screen
 * and starts the card reader. Failure closes any loading dialog and finishes the screen, then
 * hands the failure to the base class.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.BindCallback;

import org.json.JSONObject;

class NfcBindCallback extends BindCallback {
	final SwipingCardNFC owner;

	NfcBindCallback(SwipingCardNFC self, Context context) {
		super(context);
		owner=self;
	}

	@Override
	public void onSuccess(String deviceAddress, String posId, String serial) {
		owner.posId = posId;
		owner.serial = serial;
		owner.startCardReader();
	}

	@Override
	public void onFailure(JSONObject json, String code, String message) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		owner.finish();
		super.onFailure(json, code, message);
	}
}
