/*
 * Gathers the device and app details that requests need: OS release, model, app version, a device
 * identifier and a subscriber id. One provider instance is built when the class loads, and it
 * builds a SystemInfo right away, so BaseApplication.getInstance() must already return the app by
 * then. The getters rebuild an object only if their field is null, so every caller shares the same
 * snapshot.
 */
package com.evtalio.application.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.utils.MD5Util;

/**
 * @explain 静态参数值
 */

public class NetworkParamsProvider {

    private static NetworkParamsProvider instance = new NetworkParamsProvider();
    private SystemInfo systemInfo;

    private NetworkParamsProvider() {
        systemInfo = new SystemInfo();
    }

    public static NetworkParamsProvider getInstance() {
        if (instance == null) {
            instance = new NetworkParamsProvider();
        }
        return instance;
    }

    public SystemInfo getSystemInfo() {
        if (systemInfo == null) {
            systemInfo = new SystemInfo();
        }
        return systemInfo;
    }

    public class SystemInfo {
        /**
         * @param osVersion:Android 系统版本号
         * @param deviceId:设备唯一编号（国际移动设备识别码 or 由设备型号、系统版本号和ANDROID_ID生成的MD5 ）
         * @param subscriberId:设备IMSI
         * @param deviceModel:设备型号
         * @param appVersion:版本号
         */
        public String osVersion, deviceId, subscriberId, deviceModel, appVersion;

        public SystemInfo() {
            TelephonyManager telephonyManager
                    = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            appVersion = BaseApplication.getAppVersionName(BaseApplication.getInstance());
            deviceModel = Build.MODEL;
            osVersion = Build.VERSION.RELEASE;
            //获取设备唯一编号
            try {
                // Without phone-state permission this throws SecurityException; deviceId then
                // stays null and the hash fallback below supplies it.
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                // Do nothing (do not log anything or report any info).
            }

            try {
                // The subscriber id is read only when no device id came back.
                if (TextUtils.isEmpty(deviceId)) {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (SecurityException e) {
                // Do nothing (do not log anything or report any info).
            }
            if (TextUtils.isEmpty(deviceId)) {
                // The fallback is an MD5 of model, release and the ANDROID_ID setting, so it stays
                // the same across launches on one device.
                deviceId = MD5Util.md5(deviceModel + osVersion + Settings.System.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID))
                ;
            }
            // An empty string keeps subscriberId from ever being null.
            if (TextUtils.isEmpty(subscriberId)) {
                subscriberId = "";
            }
        }
    }

}
