/*
 * Loads the evtalioEncrypt native library when constructed and exposes five string values that
 * native methods supply.
 */
package com.evtalio.application.utils;

public class EvtalioEncrypt {
    public EvtalioEncrypt() {
        System.loadLibrary("evtalioEncrypt");
    }

    public native String getSignKey();
    public native String getSecurityKey();
    public native String getEncryptKey();
    public native String getEncryptIv();
    public native String getEncryptMode();

}
