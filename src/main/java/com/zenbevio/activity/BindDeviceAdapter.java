package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.print.ResourceHelper;

/**
 * The readers found by the reprint screen.
 */
class BindDeviceAdapter extends BaseAdapter {
	final ReprintOrder owner;

	BindDeviceAdapter(ReprintOrder self) {
		owner = self;
	}

	@Override
	public int getCount() {
		return owner.foundDevices == null ? 0 : owner.foundDevices.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.foundDevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(owner).inflate(ResourceHelper.getLayoutId(owner, "ll_business_bt_item"), parent, false);
		}
		BluetoothDevice device = (BluetoothDevice) owner.foundDevices.get(position);
		((TextView) view.findViewById(ResourceHelper.getViewId(owner, "ll_bluetooth_name"))).setText(device.getName());
		((TextView) view.findViewById(ResourceHelper.getViewId(owner, "ll_bluetooth_address"))).setText(device.getAddress());
		return view;
	}
}
