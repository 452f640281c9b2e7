/*
 * Receives Bluetooth broadcasts while BindBlueTooth scans. Found devices are filtered and appended
 * to the activity's shared device list, which DeviceListAdapter renders. An adapter state change
 * shows a warning when Bluetooth is off. The discovery-finished broadcast tells the activity,
 * cancels discovery and unregisters this receiver, so a new scan needs a fresh registration.
 */
package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenbevio.print.ResourceHelper;

import java.util.ArrayList;

/**
 * 蓝牙设备发现广播接收器
 */
class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    final BindBlueTooth activity;

    BluetoothDiscoveryReceiver(BindBlueTooth activity2) {
        this.activity = activity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            // The list is created on the first found broadcast, so the contains check below never
            // runs on null.
            if (this.activity.devices == null) {
                this.activity.devices = new ArrayList();
            }
            // A device is kept only if it is non-null, not already listed, has a name and the name
            // starts with "M" or "Y". Repeated broadcasts for one device therefore add it once,
            // and unnamed devices are ignored.
            if (device != null && !this.activity.devices.contains(device) && device.getName() != null && (device.getName().startsWith("M") || device.getName().startsWith("Y"))) {
                this.activity.deviceListView.setVisibility(0);
                this.activity.devices.add(device);
                this.activity.statusText.setText(ResourceHelper.getStringId(this.activity, "ll_bind_text_item"));
                // The adapter is given the activity's own list, so both refer to one list.
                this.activity.deviceAdapter.setDevices(this.activity.devices);
                this.activity.deviceAdapter.notifyDataSetChanged();
            }
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            if (!BindBlueTooth.bluetoothAdapter.isEnabled()) {
                Toast.makeText(this.activity, ResourceHelper.getStringId(this.activity, "ll_closed_bluetooth"), 0).show();
            }
        } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            this.activity.onDiscoveryFinished();
            BindBlueTooth.bluetoothAdapter.cancelDiscovery();
            // Unregistering is guarded by a null check because the receiver field may be unset.
            if (this.activity.discoveryReceiver != null) {
                this.activity.unregisterReceiver(this.activity.discoveryReceiver);
            }
        }
    }
}
