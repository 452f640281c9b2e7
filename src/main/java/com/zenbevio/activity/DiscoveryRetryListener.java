/*
 * Cancel button of BluetoothFoundReceiver's no-reader dialog: it closes the dialog and finishes
 * the SwipingCardNFC screen, reached through the receiver's owner.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class DiscoveryRetryListener implements View.OnClickListener {
	final BluetoothFoundReceiver owner;

	DiscoveryRetryListener(BluetoothFoundReceiver self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.owner.dialog);
		owner.owner.finish();
	}
}
