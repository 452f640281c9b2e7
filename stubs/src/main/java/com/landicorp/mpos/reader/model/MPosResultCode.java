// Stand-in for the card-reader vendor's result codes and their descriptions.
package com.landicorp.mpos.reader.model;

public class MPosResultCode {

    public static final int DEVICE_NOT_CONNECTED = 16;
    public static final int SEND_FAILED = 18;
    public static final int BAD_PARAMETER = 22;
    public static final int KEY_NOT_LOADED = 0x8E05;
    public static final int NO_CARD_DATA = 0x8E06;

    public static String getDescription(int code) {
        switch (code) {
            case DEVICE_NOT_CONNECTED: return "device not connected";
            case SEND_FAILED: return "send failed";
            case BAD_PARAMETER: return "bad parameter";
            case KEY_NOT_LOADED: return "key not loaded";
            case NO_CARD_DATA: return "no card data";
            default: return "error " + code;
        }
    }
}
