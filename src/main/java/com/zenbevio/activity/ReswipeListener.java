/*
 * OK button of the swipe-timeout dialog: closes it, shows the loading dialog and restarts the card
 * reader on SwipingCard, the same steps as ReconnectListener.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class ReswipeListener implements View.OnClickListener {
	final SwipingCardCallback owner;

	ReswipeListener(SwipingCardCallback self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.card.dialog);
		owner.card.loadingDialog.show();
		owner.card.startCardReader();
	}
}
