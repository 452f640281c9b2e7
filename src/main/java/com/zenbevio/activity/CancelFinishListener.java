/*
 * Dialog button that closes the SwipingCard screen's dialog and finishes that screen, reaching it
 * through the callback's card field.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class CancelFinishListener implements View.OnClickListener {
	final SwipingCardCallback owner;

	CancelFinishListener(SwipingCardCallback self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.card.dialog);
		owner.card.finish();
	}
}
