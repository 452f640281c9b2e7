/*
 * Confirm button for SwipingCardNFC dialogs: closes the current dialog, then asks the screen to
 * confirm the payment.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class NfcConfirmListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcConfirmListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.confirmPayment();
	}
}
