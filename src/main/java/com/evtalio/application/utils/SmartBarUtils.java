package com.evtalio.application.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 魅族 SmartBar 适配；其他设备上 hasSmartBar() 为 false
 */
public class SmartBarUtils {

    public static boolean hasSmartBar() {
        try {
            // 魅族 ROM 在 Build 上提供 hasSmartBar()
            return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static void adjustSmartBar(Activity activity, Window window) {
        window.setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
    }

    public static void hideSmartBar(Activity activity, Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
