/*
 * Closes the owner's dialog, places a phone call to a fixed service number and finishes the
 * SwipingCardNFC screen.
 */
package com.zenbevio.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.print.CardReceiptPrinter;

class CallServiceListener implements View.OnClickListener {
	final SwipingCardNFC owner;

	CallServiceListener(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.dialog);
		// The CALL action dials at once instead of opening the dialer, and Android requires the
		// CALL_PHONE permission for it.
		Intent dialIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
		owner.startActivity(dialIntent);
		owner.finish();
	}
}
