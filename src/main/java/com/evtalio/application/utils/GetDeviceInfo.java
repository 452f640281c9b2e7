package com.evtalio.application.utils;

import android.content.Context;

public class GetDeviceInfo {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
