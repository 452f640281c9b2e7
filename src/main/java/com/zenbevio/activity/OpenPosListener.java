package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * After the user turns the reader on, connects again.
 */
class OpenPosListener implements View.OnClickListener {
	final SwipingCard owner;

	OpenPosListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.startCardReader();
	}
}
