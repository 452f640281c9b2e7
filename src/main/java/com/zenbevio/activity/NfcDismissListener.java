/*
 * Click listener that finishes the SwipingCardNFC screen without closing its dialog first.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcDismissListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcDismissListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
