// Stand-in for the card-reader vendor's issuer answer: the response code (2 ASCII bytes, "00" =
// approved) and the issuer's TLV data (tags 91, 71, 72).
package com.landicorp.android.mpos.reader.model;

public class PBOCOnlineData {

    private byte[] authRespCode;
    private byte[] onlineData;

    public byte[] getAuthRespCode() { return authRespCode; }

    public void setAuthRespCode(byte[] authRespCode) { this.authRespCode = authRespCode; }

    public byte[] getOnlineData() { return onlineData; }

    public void setOnlineData(byte[] onlineData) { this.onlineData = onlineData; }
}
