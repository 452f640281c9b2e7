/*
 * Searches for the already bound reader on the SwipingCardNFC screen by reacting to Bluetooth
 * broadcasts. A found device whose name equals config.bluetoothName stops discovery, has its
 * address stored and is connected. When discovery finishes while deviceAddress is still empty, the
 * loading dialog closes and a dialog offers to leave the screen or search again. The adapter
 * turning on while no address is known starts a new discovery.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.dialog.DialogFactory;
import com.zenbevio.print.CardReceiptPrinter;
import com.zenbevio.print.ResourceHelper;

class BluetoothFoundReceiver extends BroadcastReceiver {
	final SwipingCardNFC owner;

	BluetoothFoundReceiver(SwipingCardNFC self) {
		owner=self;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Devices without a name are skipped, and the name must match exactly, case included.
			if (device.getName() != null && device.getName().equals(owner.config.bluetoothName)) {
				SwipingCardNFC.bluetoothAdapter.cancelDiscovery();
				owner.deviceAddress = device.getAddress();
				owner.connectDevice();
			}
		}
		if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
			// deviceAddress is set by a name match above; if it is still empty, no matching device
			// reached this receiver during the search.
			if (owner.deviceAddress.equals("")) {
				if (owner.loadingDialog != null) {
					owner.loadingDialog.dismiss();
				}
				CardReceiptPrinter.dismissDialog(owner.dialog);
				owner.dialog = DialogFactory.createDialog(owner, owner.getString(ResourceHelper.getResourceId(owner, "ll_swiping_nobt_find")),
						new DiscoveryRetryListener(this), ResourceHelper.getResourceId(owner, "ll_dialog_cancel"),
						new DiscoveryReconnectListener(this), ResourceHelper.getResourceId(owner, "ll_dialog_again_conn"));
				owner.dialog.setCanceledOnTouchOutside(false);
			}
		}
		// A discovery started before Bluetooth was on fails, so it starts again once the radio is on.
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && owner.deviceAddress.equals("")
				&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
			SwipingCardNFC.bluetoothAdapter.startDiscovery();
		}
	}
}
