// Stand-in for the card-reader vendor's printed signature: a JBIG-coded image.
package com.landicorp.mpos.reader.model;

public class MPosPrintElecSignCache extends MPosPrintLine {

    public final byte offset;
    public final byte[] image;

    public MPosPrintElecSignCache(AlignPosition align, byte offset, byte[] image) {
        super(align);
        this.offset = offset;
        this.image = image;
    }

    @Override
    public String toString() {
        return "[signature " + (image == null ? 0 : image.length) + " bytes]";
    }
}
