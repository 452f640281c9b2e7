/*
 * Looks up a color resource by id through the shared application instance's resources.
 */
package com.evtalio.application.utils;

import com.evtalio.application.base.BaseApplication;

public class ResUtil {

    public static int getColor2(int id) {
        return BaseApplication.getInstance().getResources().getColor(id);
    }
}
