package com.zenbevio.activity;

import com.dspread.xpos.QPOSService;
import com.zenbevio.pos.adapter.CardReaderListener;

/**
 * Reader listener of the QR screen: once the reader is connected it shows the bill's QR code and
 * the payment is polled for; a reader that cannot be reached or refuses asks the user to turn it
 * on.
 */
class QrPrinterCallback implements CardReaderListener {
	final CasherQrCode owner;

	QrPrinterCallback(CasherQrCode self) {
		owner = self;
	}

	@Override
	public void onRequestQposConnected() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		owner.printer.createQrCodeImage(owner.money, 60);
		owner.schedulePoll();
	}

	@Override
	public void onBluetoothNotFound() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		owner.showOpenBtDialog();
	}

	@Override
	public void onRequestTransactionResult(QPOSService.TransactionResult result) {
		if (result != QPOSService.TransactionResult.APPROVED) {
			onBluetoothNotFound();
		}
	}
}
