package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Keeps the cashier screen open.
 */
class QuitPayCancelListener implements View.OnClickListener {
	final SelectPayState owner;

	QuitPayCancelListener(SelectPayState self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.payDialog);
	}
}
