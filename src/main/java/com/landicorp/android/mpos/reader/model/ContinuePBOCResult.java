/*
 * Holds two byte arrays, the data to send to the IC card and the password data, for a later step.
 * Each is null until set, and the setters store the caller's array reference as given.
 */
package com.landicorp.android.mpos.reader.model;

/**
 * 执行finishPBOC所需要的参数
 */
public class ContinuePBOCResult {

    /**
     * 要发送到IC卡的数据
     */
    private byte[] icCardData = null;

    /**
     * Password data; null until setPwdData is called.
     */
    private byte[] pwdData = null;

    public byte[] getPwdData() {
        return pwdData;
    }

    public void setPwdData(byte[] pwdData) {
        this.pwdData = pwdData;
    }

    public byte[] getICCardData() {
        return icCardData;
    }

    public void setICCardData(byte[] iccardData) {
        this.icCardData = iccardData;
    }
}
