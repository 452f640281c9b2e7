package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.bluetooth.BluetoothHelper;

/**
 * Prints the receipt on the tapped reader.
 */
class DeviceClickListener implements AdapterView.OnItemClickListener {
	final ReprintOrder owner;

	DeviceClickListener(ReprintOrder self) {
		owner = self;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BluetoothHelper.getInstance().cancelDiscovery();
		BluetoothDevice device = (BluetoothDevice) owner.foundDevices.get(position);
		owner.posAddress = device.getAddress();
		owner.startPrint();
	}
}
