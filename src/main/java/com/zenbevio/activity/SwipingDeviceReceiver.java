package com.zenbevio.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.print.ResourceHelper;

/**
 * Looks for the bound reader by name while the card screen scans, and connects to it.
 */
class SwipingDeviceReceiver extends BroadcastReceiver {
	final SwipingCard owner;

	SwipingDeviceReceiver(SwipingCard self) {
		owner = self;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null && device.getName() != null && device.getName().equals(owner.payConfig.bluetoothName)
					&& owner.posName.equals("")) {
				SwipingCard.bluetoothAdapter.cancelDiscovery();
				owner.posName = device.getAddress();
				owner.startCardReader();
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) && owner.posName.equals("")) {
			owner.statusText.setText(ResourceHelper.getStringId(owner, "ll_swiping_nobt_find"));
		}
	}
}
