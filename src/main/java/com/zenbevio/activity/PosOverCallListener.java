package com.zenbevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

/**
 * Calls the service line about the reader, then leaves the screen.
 */
class PosOverCallListener implements View.OnClickListener {
	final SwipingCard owner;

	PosOverCallListener(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
		owner.releaseResources();
	}
}
