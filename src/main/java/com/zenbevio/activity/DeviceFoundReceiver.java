package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Lists the readers found by the reprint screen's scan (names starting with "M" or "Y"), and
 * ends the scan.
 */
class DeviceFoundReceiver extends BroadcastReceiver {
	final ReprintOrder owner;

	DeviceFoundReceiver(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null && !owner.foundDevices.contains(device) && device.getName() != null
					&& (device.getName().startsWith("M") || device.getName().startsWith("Y"))) {
				owner.foundDevices.add(device);
				owner.deviceList.setVisibility(View.VISIBLE);
				owner.deviceAdapter.notifyDataSetChanged();
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			owner.refreshScanState();
			if (owner.deviceReceiver != null) {
				owner.unregisterReceiver(owner.deviceReceiver);
				owner.deviceReceiver = null;
			}
		}
	}
}
