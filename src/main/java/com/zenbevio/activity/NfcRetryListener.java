/*
 * Button that dismisses the SwipingCardNFC dialog directly and then releases the screen's
 * resources.
 */
package com.zenbevio.activity;

import android.view.View;

class NfcRetryListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcRetryListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.releaseResources();
	}
}
