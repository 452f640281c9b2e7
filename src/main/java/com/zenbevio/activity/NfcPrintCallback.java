/*
 * Handles a print request for SwipingCardNFC. A printed bill opens CardConsumeSuccess with the
 * bill details under "newbillDetails" and "REPRINT_OR_PRINT" set to "PRINT_PRINT", then finishes
 * this screen. A failed print and a failed request both call showFailure.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.model.BillDetails;
import com.zenbevio.task.PrintCallback;

import org.json.JSONObject;

class NfcPrintCallback extends PrintCallback {
	final SwipingCardNFC owner;

	NfcPrintCallback(SwipingCardNFC self, Context context, int mode) {
		super(context, mode);
		owner=self;
	}

	@Override
	public void onPrintFailed() {
		owner.showFailure();
	}

	@Override
	public void onPrinted(BillDetails details) {
		Intent intent = new Intent(owner, CardConsumeSuccess.class);
		Bundle bundle = new Bundle();
		// putSerializable needs BillDetails to implement Serializable.
		bundle.putSerializable("newbillDetails", details);
		intent.putExtras(bundle);
		intent.putExtra("REPRINT_OR_PRINT", "PRINT_PRINT");
		owner.startActivity(intent);
		owner.finish();
	}

	@Override
	public void onFailure(JSONObject json, String code, String message) {
		owner.showFailure();
	}
}
