// Stand-in for the card-reader vendor's PBOC start result: the card's decision, the PIN block and
// the IC data (TLV) to send online.
package com.landicorp.android.mpos.reader.model;

public class StartPBOCResult {

    public enum StartPBOCResultOption { APPROVE, DENIAL, IC_FALL_BACK, ONLINE_REQUEST }

    private StartPBOCResultOption option;
    private byte[] pwdData;
    private byte[] icCardData;

    public StartPBOCResultOption getOption() { return option; }

    public void setOption(StartPBOCResultOption option) { this.option = option; }

    public byte[] getPwdData() { return pwdData; }

    public void setPwdData(byte[] pwdData) { this.pwdData = pwdData; }

    public byte[] getICCardData() { return icCardData; }

    public void setICCardData(byte[] icCardData) { this.icCardData = icCardData; }
}
