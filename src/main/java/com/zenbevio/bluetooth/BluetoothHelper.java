package com.zenbevio.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙辅助类
 */
public class BluetoothHelper
{
    private static BluetoothHelper instance;
    private static BluetoothAdapter adapter;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
            adapter  = BluetoothAdapter.getDefaultAdapter();
        }
        return instance;
    }

    public BluetoothAdapter getAdapter() {
        return adapter;
    }

    public void cancelDiscovery() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public boolean isSupported() {
        return adapter != null;
    }

    public void enableIfDisabled() {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

}
