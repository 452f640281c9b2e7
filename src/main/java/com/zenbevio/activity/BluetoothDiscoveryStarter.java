/*
 * Wraps BindBlueTooth.startDiscovery in a Runnable so the scan can be started wherever a Runnable
 * is accepted.
 */
package com.zenbevio.activity;

/**
 * 蓝牙发现启动任务
 */
class BluetoothDiscoveryStarter implements Runnable {
    final BindBlueTooth activity;

    BluetoothDiscoveryStarter(BindBlueTooth activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.startDiscovery();
    }
}
