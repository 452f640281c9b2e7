/*
 * Cancel button of the swipe-timeout dialog built in SwipingCardCallback.onError: closes the
 * dialog and calls cancelAndFinish on the SwipingCard screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class SwipingTimeoutRetryListener implements View.OnClickListener {
	final SwipingCardCallback owner;

	SwipingTimeoutRetryListener(SwipingCardCallback self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.card.dialog);
		owner.card.cancelAndFinish();
	}
}
