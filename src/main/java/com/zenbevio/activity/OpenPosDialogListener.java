package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * After the user turns the reader on, connects again.
 */
class OpenPosDialogListener implements View.OnClickListener {
	final CasherQrCode owner;

	OpenPosDialogListener(CasherQrCode self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.promptDialog);
		owner.retryConnect();
	}
}
