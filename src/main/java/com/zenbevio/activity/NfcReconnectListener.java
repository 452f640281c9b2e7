/*
 * Reconnect button for SwipingCardNFC: closes the dialog, shows the loading dialog and starts the
 * card reader again.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class NfcReconnectListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	NfcReconnectListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.loadingDialog.show();
		owner.startCardReader();
	}
}
