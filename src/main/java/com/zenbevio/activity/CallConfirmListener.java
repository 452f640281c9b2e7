package com.zenbevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Calls the service line.
 */
class CallConfirmListener implements View.OnClickListener {
	final SelectPayState owner;

	CallConfirmListener(SelectPayState self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.payDialog);
		owner.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
	}
}
