package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Gives up after a refused trade; the caller asks the host for the outcome.
 */
class RetryCancelListener implements View.OnClickListener {
	final SwipingCard owner;

	RetryCancelListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.notifyCallback();
		owner.releaseResources();
	}
}
