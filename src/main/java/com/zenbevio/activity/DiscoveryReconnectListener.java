/*
 * Retry button of BluetoothFoundReceiver's no-reader dialog: it closes the dialog, shows the
 * loading dialog again and restarts Bluetooth discovery on the SwipingCardNFC screen.
 */
package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class DiscoveryReconnectListener implements View.OnClickListener {
	final BluetoothFoundReceiver owner;

	DiscoveryReconnectListener(BluetoothFoundReceiver self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.owner.dialog);
		owner.owner.loadingDialog.show();
		owner.owner.startBluetoothDiscovery();
	}
}
