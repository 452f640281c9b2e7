package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Closes a prompt on the reprint screen.
 */
class BindDialogListener implements View.OnClickListener {
	final ReprintOrder owner;

	BindDialogListener(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.promptDialog);
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}
}
