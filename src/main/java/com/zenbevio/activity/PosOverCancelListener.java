package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Leaves the screen when the reader cannot be used.
 */
class PosOverCancelListener implements View.OnClickListener {
	final SwipingCard owner;

	PosOverCancelListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.releaseResources();
	}
}
