package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * After a fallback, waits for the card again.
 */
class OpenPosAltListener implements View.OnClickListener {
	final SwipingCard owner;

	OpenPosAltListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.showWaitingCard();
	}
}
