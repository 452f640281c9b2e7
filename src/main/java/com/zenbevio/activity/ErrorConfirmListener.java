package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Waits for the card again after a reader error.
 */
class ErrorConfirmListener implements View.OnClickListener {
	final SwipingCard owner;

	ErrorConfirmListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.showWaitingCard();
	}
}
