// Stand-in for the card-reader vendor's Bluetooth log switch.
package com.landicorp.liu.comm.api;

public class BluetoothLog {

    static boolean enabled;

    public static void setBluetoothLog(boolean on) {
        enabled = on;
    }
}
