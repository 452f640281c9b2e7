/*
 * Cancel button for SwipingCardNFC dialogs: closes the current dialog, then finishes the screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class NfcCancelListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcCancelListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.finish();
	}
}
