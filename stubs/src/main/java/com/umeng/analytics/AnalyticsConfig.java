// Stand-in for the Umeng analytics SDK's AnalyticsConfig: keeps the settings, sends nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    static String channel;
    static boolean encrypt;

    public static void setChannel(String c) {
        channel = c;
    }

    public static void enableEncrypt(boolean e) {
        encrypt = e;
    }
}
