// Stand-in for the LeCloud player SDK's LeCloudPlayerConfig: keeps the host type, loads nothing.
package com.lecloud.sdk.config;

import android.content.Context;

public class LeCloudPlayerConfig {

    static int hostType;

    public static void setHostType(int type) {
        hostType = type;
    }

    public static void init(Context context) {
    }
}
