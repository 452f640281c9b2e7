/*
 * Handles the result of binding a Bluetooth card reader for a SwipingCardNFC screen. On success it
 * stores the reader's name and address in the owner's config, persists that config through
 * BindingStore and starts the card reader. On failure it resets the owner and replaces any open
 * dialog with one offering to close or to try the connection again.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;
import com.zenbevio.store.BindingStore;
import com.zenbevio.task.CallbackHandler;

import org.json.JSONObject;

class BluetoothBindCallback extends CallbackHandler {
	final SwipingCardNFC owner;

	BluetoothBindCallback(SwipingCardNFC self, Context context) {
		super(context);
		owner=self;
	}

	@Override
	public void onBindSuccess(String name, String address) {
		owner.config.bluetoothAddress = address;
		owner.config.bluetoothName = name;
		BindingStore.save(owner, owner.config);
		owner.startCardReader();
	}

	@Override
	public void onBindFailure(JSONObject json, String code, String message) {
		owner.resetState();
		CardReceiptPrinter.dismissDialog(owner.dialog);
		owner.dialog = DialogFactory.createDialog(owner, owner.getString(ResourceHelper.getResourceId(owner, "ll_swiping_nobt_find")),
				new CloseClickListener(this), ResourceHelper.getResourceId(owner, "ll_dialog_cancel"),
				new RetryClickListener(this), ResourceHelper.getResourceId(owner, "ll_dialog_again_conn"));
		// Touches outside the dialog are ignored, so the user must pick one of its two buttons.
		owner.dialog.setCanceledOnTouchOutside(false);
	}
}
