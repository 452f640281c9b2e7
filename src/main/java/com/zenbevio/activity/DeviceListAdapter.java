/*
 * List adapter that shows discovered Bluetooth devices for BindBlueTooth, one row per device with
 * name and address. BluetoothDiscoveryReceiver passes in the activity's device list through
 * setDevices. Rows are inflated once and then reused through DeviceViewHolder.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.print.ResourceHelper;

import java.util.List;

/**
 * 蓝牙设备列表适配器
 */
class DeviceListAdapter extends BaseAdapter {
    public List devices;
    final BindBlueTooth activity;

    DeviceListAdapter(BindBlueTooth activity2) {
        this.activity = activity2;
    }

    public BluetoothDevice getDevice(int i) {
        return (BluetoothDevice) this.devices.get(i);
    }

    public void setDevices(List list) {
        this.devices = list;
    }

    @Override
    public int getCount() {
        // Before any device is found the list is null, and the adapter reports zero rows.
        return this.devices == null ? 0 : this.devices.size();
    }

    @Override
    public Object getItem(int i) {
        return getDevice(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceViewHolder deviceViewHolder;
        // A row is inflated only when no recycled view is offered. Its holder is stored in the tag
        // so later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(ResourceHelper.getLayoutId(this.activity, "ll_business_bt_item"), viewGroup, false);
            deviceViewHolder = new DeviceViewHolder(this, view);
            view.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) view.getTag();
        }
        // Rows read the activity's list, not this.devices. Row count and row content agree only
        // while setDevices has been given that same list.
        BluetoothDevice device = (BluetoothDevice) this.activity.devices.get(i);
        deviceViewHolder.nameView.setText(device.getName());
        deviceViewHolder.addressView.setText(device.getAddress());
        return view;
    }
}
