// Stand-in for the card-reader vendor's MAC request: the data and the MAC key to use.
package com.landicorp.mpos.reader.model;

public class MPocCalculateMacDataIn {

    private byte macKeyIndex;
    private byte[] macDataIn;
    private byte manufacturerCode;

    public byte getMacKeyIndex() { return macKeyIndex; }

    public void setMacKeyIndex(byte macKeyIndex) { this.macKeyIndex = macKeyIndex; }

    public byte[] getMacDataIn() { return macDataIn; }

    public void setMacDataIn(byte[] macDataIn) { this.macDataIn = macDataIn; }

    public void setManufacturerCode(byte manufacturerCode) { this.manufacturerCode = manufacturerCode; }
}
