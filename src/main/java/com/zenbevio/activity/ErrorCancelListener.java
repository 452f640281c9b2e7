package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Leaves the screen after a reader error.
 */
class ErrorCancelListener implements View.OnClickListener {
	final SwipingCard owner;

	ErrorCancelListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.releaseResources();
	}
}
