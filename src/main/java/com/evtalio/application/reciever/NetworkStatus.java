/*
 * Classifies the device's active network into an integer code and keeps it in one process-wide
 * instance that other code reads. refreshNetworkState asks ConnectivityManager for the active
 * network and stores a code through the synchronized setter. Wi-Fi gives 5, WiMAX gives 3, mobile
 * gives 2 or 3 by subtype, any other connected network gives 1, and no connection gives 0.
 * getNetworkType returns the last stored code, which is 0 until the first refresh.
 */
package com.evtalio.application.reciever;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkStatus {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one object.
     */
    private static NetworkStatus instance = new NetworkStatus();

    /**
     * Holds the code from the last refresh; the int default of 0 reads the same as "not connected"
     * until a refresh stores a value.
     */
    private int networkType;

    public static NetworkStatus getInstance() {
        return instance;
    }

    /**
     * 获取网络状态
     */
    public boolean refreshNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is the only path that returns false, and it leaves the stored code unchanged; every
        // other path stores a code and returns true.
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // 判断网络状态究竟是2g 还是3g
        if (networkInfo != null && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                setNetworkType(5);
                return true;
            } else if (netType == ConnectivityManager.TYPE_WIMAX) {
                setNetworkType(3);
                return true;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                int netSub = networkInfo.getSubtype();
                // EDGE, GPRS and CDMA subtypes are grouped as code 2.
                if (netSub == TelephonyManager.NETWORK_TYPE_EDGE
                        || netSub == TelephonyManager.NETWORK_TYPE_GPRS
                        || netSub == TelephonyManager.NETWORK_TYPE_CDMA) {
                    setNetworkType(2);
                    return true;

                } else if (netSub == TelephonyManager.NETWORK_TYPE_UMTS
                        || netSub == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || netSub == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || netSub == TelephonyManager.NETWORK_TYPE_1xRTT
                        || netSub == TelephonyManager.NETWORK_TYPE_HSDPA
                        || netSub == TelephonyManager.NETWORK_TYPE_HSUPA
                        || netSub == TelephonyManager.NETWORK_TYPE_HSPA
                        || netSub == TelephonyManager.NETWORK_TYPE_EVDO_B
                        ) {
                    setNetworkType(3);
                    return true;
                } else {
                    // Any mobile subtype not named in the two lists above falls back to code 1.
                    setNetworkType(1);
                    return true;
                }
            } else {
                setNetworkType(1);
                return true;
            }
        } else {
            setNetworkType(0);
            return true;
        }
    }

    /**
     * Synchronized with the getter so that a code written from a receiver callback is visible to
     * readers on other threads.
     */
    public synchronized void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public synchronized int getNetworkType() {
        return networkType;
    }

}
