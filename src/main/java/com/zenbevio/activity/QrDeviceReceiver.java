package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Looks for the bound reader by name while the QR screen scans, and connects to it; with
 * Bluetooth off or no reader found, asks the user to turn the reader on.
 */
class QrDeviceReceiver extends BroadcastReceiver {
	final CasherQrCode owner;

	QrDeviceReceiver(CasherQrCode self) {
		owner = self;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null && device.getName() != null && device.getName().equals(owner.config.btName)
					&& owner.posAddress.equals("")) {
				CasherQrCode.bluetoothAdapter.cancelDiscovery();
				owner.posAddress = device.getAddress();
				owner.connectPrinter();
			}
		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			if (!CasherQrCode.bluetoothAdapter.isEnabled()) {
				owner.showOpenBtDialog();
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) && owner.posAddress.equals("")) {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			owner.showOpenBtDialog();
		}
	}
}
