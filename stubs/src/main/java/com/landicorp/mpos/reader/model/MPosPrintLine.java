// Stand-in for the card-reader vendor's printed line (base of the text and signature lines).
package com.landicorp.mpos.reader.model;

public class MPosPrintLine {

    public enum AlignPosition { LEFT, MID }

    public enum Font { NORMAL, ZOME2X2, ZOME3X3 }

    protected final AlignPosition align;

    protected MPosPrintLine(AlignPosition align) {
        this.align = align;
    }
}
