/*
 * Responds to a tap in BindBlueTooth's device list by stopping any running discovery, recording
 * the chosen device's address and name on the owner and then calling its connect method.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.bluetooth.BluetoothHelper;

/**
 * 设备列表 点击监听器
 */
class BluetoothDeviceClickListener implements AdapterView.OnItemClickListener {
	final BindBlueTooth owner;

	BluetoothDeviceClickListener(BindBlueTooth self) {
		owner = self;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果正在搜索，取消搜索
		if (BluetoothHelper.getInstance().getAdapter() != null && BluetoothHelper.getInstance().getAdapter().isDiscovering()) {
			BluetoothHelper.getInstance().cancelDiscovery();
		}
		// 获取设备地址与名字
		BluetoothDevice device = (BluetoothDevice) owner.devices.get((int) id);
		// The row id, cast to int, indexes owner.devices, so ids must match positions in that
		// list.
		owner.address = device.getAddress();
		owner.name = device.getName();
		owner.connect();// 开始连接
		// Discovery is cancelled a second time here, through BindBlueTooth's static adapter, after
		// connect has been called.
		BindBlueTooth.bluetoothAdapter.cancelDiscovery();
	}
}
