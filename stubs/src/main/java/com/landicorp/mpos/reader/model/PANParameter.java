// Stand-in for the card-reader vendor's PAN-read parameters.
package com.landicorp.mpos.reader.model;

public class PANParameter {

    private byte manufacturerCode, forceSwipe, dataKeyIndex;

    public void setManufacturerCode(byte manufacturerCode) { this.manufacturerCode = manufacturerCode; }

    public void setForceSwipe(byte forceSwipe) { this.forceSwipe = forceSwipe; }

    public void setDataKeyIndex(byte dataKeyIndex) { this.dataKeyIndex = dataKeyIndex; }
}
