package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Sends the trade again.
 */
class RetryPayListener implements View.OnClickListener {
	final SwipingCard owner;

	RetryPayListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.startTrade();
	}
}
