// Stand-in for the card-reader vendor's printed text line.
package com.landicorp.mpos.reader.model;

public class MPosPrintTextLine extends MPosPrintLine {

    public final Font font;
    public final byte offset;
    public final String text;

    public MPosPrintTextLine(AlignPosition align, Font font, byte offset, String text) {
        super(align);
        this.font = font;
        this.offset = offset;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
