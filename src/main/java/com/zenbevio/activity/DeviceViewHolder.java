/*
 * Caches the name and address TextViews of one device row. They are looked up by resource name
 * once when the row is inflated and reused each time that row view is recycled.
 */
package com.zenbevio.activity;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.print.ResourceHelper;

/**
 * 蓝牙设备ViewHolder
 */
class DeviceViewHolder {
    final DeviceListAdapter adapter;
    TextView nameView;
    TextView addressView;

    public DeviceViewHolder(DeviceListAdapter deviceListAdapter, View view) {
        this.adapter = deviceListAdapter;
        this.nameView = (TextView) view.findViewById(ResourceHelper.getViewId(this.adapter.activity, "ll_bluetooth_name"));
        this.addressView = (TextView) view.findViewById(ResourceHelper.getViewId(this.adapter.activity, "ll_bluetooth_address"));
    }
}
