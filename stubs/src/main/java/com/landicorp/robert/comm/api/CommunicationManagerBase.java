// Stand-in for the card-reader vendor's link manager, as AbstractReader drives it: a plain link
// that opens to any address and accepts what is sent; no device answers on it (the simulated
// reader, BasicReader, answers its commands itself).
package com.landicorp.robert.comm.api;

import android.content.Context;

import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.robert.comm.adapter.CommParameter;

import java.util.ArrayList;
import java.util.List;

public class CommunicationManagerBase {

    public enum CommunicationMode { MODE_MASTERSLAVE, MODE_DUPLEX }

    public enum DeviceCommunicationChannel { BLUETOOTH, AUDIOJACK }

    public interface DeviceSearchListener {

        void discoverOneDevice(DeviceInfo deviceInfo);

        void discoverComplete();
    }

    /** The log switch returned by getLogCtrl(). */
    public static class LogCtrl {

        private int level;

        public void setDebugLevel(int level) {
            this.level = level;
        }
    }

    private static final LogCtrl LOG_CTRL = new LogCtrl();
    private static final ArrayList<DeviceInfo> BONDED = new ArrayList<DeviceInfo>();

    private boolean connected;

    public static String getLibVersion() {
        return "stand-in 1.0";
    }

    public static LogCtrl getLogCtrl() {
        return LOG_CTRL;
    }

    public static CommunicationManagerBase getInstance(DeviceCommunicationChannel channel, Context context) {
        return new CommunicationManagerBase();
    }

    public static void searchDevices(DeviceSearchListener listener, boolean ble, boolean usb,
                                     long timeoutMs, Context context) {
        if (listener != null) {
            listener.discoverComplete();
        }
    }

    public static void stopSearchDevices() {
    }

    public ArrayList<DeviceInfo> getBondedDevices() {
        return BONDED;
    }

    public void breakOpenProcess() {
    }

    public int openDevice(String identifier) {
        connected = true;
        return 0;
    }

    public int openDevice(String identifier, CommunicationCallBack callBack, CommunicationMode mode) {
        return openDevice(identifier);
    }

    public int openDevice(String identifier, CommParameter parameter, CommunicationCallBack callBack,
                          CommunicationMode mode) {
        return openDevice(identifier);
    }

    public boolean isConnected() {
        return connected;
    }

    public void closeDevice() {
        connected = false;
    }

    public void downLoad(String filePath, DownloadCallback callback) {
    }

    public void cancelExchange() {
    }

    public int exchangeData(List<Byte> data, int timeout) {
        return connected ? 0 : -1;
    }

    public int exchangeData(List<Byte> data, int timeout, CommunicationCallBack callBack) {
        if (!connected) {
            return -1;
        }
        callBack.onSendOK();
        return 0;
    }
}
