package com.evtalio.application.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询桌面(Launcher)是否已有指定名称的快捷方式
 */
public class LauncherUtil {
    private static final String[] AUTHORITIES = {"com.android.launcher3.settings",
            "com.android.launcher2.settings", "com.android.launcher.settings"};

    public static boolean hasShortcut(Context context, String title) {
        for (String authority : AUTHORITIES) {
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
                cursor = context.getContentResolver().query(uri, new String[]{"title"},
                        "title=?", new String[]{title}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } catch (Exception e) {
                // 无权限或无此 Launcher
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }
}
