// Stand-in for the card-reader vendor's EMV process result: the card's PAN.
package com.landicorp.mpos.reader.model;

public class MPosEMVProcessResult {

    public enum CardHolderAuthentication { ONLINE_PIN_AUTH }

    private String pan;

    public String getPan() { return pan; }

    public void setPan(String pan) { this.pan = pan; }
}
