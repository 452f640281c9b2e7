// Stand-in for the card-reader vendor's result of handing the issuer data to the card.
package com.landicorp.android.mpos.reader.model;

public class OnlineDataProcessResult {

    public enum OnlineDataProcessOption { APPROVE, DENIAL, IC_TRADE_FAILED }

    private OnlineDataProcessOption option;
    private byte[] icCardData;

    public OnlineDataProcessOption getOnlineDataProcessOption() { return option; }

    public void setOnlineDataProcessOption(OnlineDataProcessOption option) { this.option = option; }

    public byte[] getICCardData() { return icCardData; }

    public void setICCardData(byte[] icCardData) { this.icCardData = icCardData; }
}
