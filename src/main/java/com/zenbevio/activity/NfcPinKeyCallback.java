/*
 * Loads the key delivered by UpdateTmkTask into the SwipingCardNFC screen's card reader, then ends
 * the screen once the task reports its result. LIANDI readers receive the check value exactly as
 * it arrived, and other reader types receive it padded.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.pos.adapter.CardReaderType;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.task.UpdateTmkTask;

import org.json.JSONObject;

class NfcPinKeyCallback extends UpdateTmkTask {
	final SwipingCardNFC owner;

	NfcPinKeyCallback(SwipingCardNFC self, Context context) {
		super(context);
		owner=self;
	}

	@Override
	public void onTmkUpdated(String tmkKey, String checkValue) {
		// The pad length is 16 minus the check value's length, so an 8-character value is followed
		// by zeroPad(8).
		if (owner.cardReader.getType() == CardReaderType.LIANDI) {
			owner.cardReader.loadTmk(tmkKey, checkValue);
		} else {
			// other readers expect a 16-character check value
			owner.cardReader.loadTmk(tmkKey, checkValue + CardReceiptPrinter.zeroPad(16 - checkValue.length()));
		}
	}

	@Override
	public void onResult(JSONObject json, String code, String message) {
		// Every result, whatever its code, shows the update message and finishes the screen.
		Toast.makeText(owner, owner.getString(ResourceHelper.getResourceId(owner, "ll_swiping_update_TMK")), Toast.LENGTH_SHORT).show();
		owner.finish();
	}
}
