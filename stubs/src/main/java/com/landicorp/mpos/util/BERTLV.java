// Stand-in for the card-reader vendor's BERTLV: one tag-length-value item.
package com.landicorp.mpos.util;

public class BERTLV {

    private final String tag;
    private final byte[] value;

    public BERTLV(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public byte[] getValueBytes() {
        return value;
    }
}
