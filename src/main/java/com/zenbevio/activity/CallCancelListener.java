package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Closes the service-call dialog.
 */
class CallCancelListener implements View.OnClickListener {
	final SelectPayState owner;

	CallCancelListener(SelectPayState self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.payDialog);
	}
}
