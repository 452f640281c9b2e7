/*
 * Click listener whose one action is to finish the SwipingCardNFC screen, with no dialog handling.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcFinishListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcFinishListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
