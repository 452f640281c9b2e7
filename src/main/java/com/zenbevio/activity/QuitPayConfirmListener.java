package com.zenbevio.activity;

import android.view.View;

import com.zenbevio.model.PayResult;
import com.zenbevio.print.CardReceiptPrinter;

/**
 * Quits the payment: the caller gets a cancel.
 */
class QuitPayConfirmListener implements View.OnClickListener {
	final SelectPayState owner;

	QuitPayConfirmListener(SelectPayState self) {
		owner = self;
	}

	@Override
	public void onClick(View v) {
		CardReceiptPrinter.dismissDialog(owner.payDialog);
		if (owner.payCallback != null) {
			owner.payCallback.onResult(new PayResult(PayResult.RESULT_CANCEL));
		}
		owner.finish();
	}
}
