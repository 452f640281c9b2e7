// Stand-in for the card-reader vendor's TlvUtils: BER-TLV parsing (tags as upper-case
// hex; constructed tags are kept whole, not opened).
package com.landicorp.mpos.util;

import java.util.Hashtable;

public class TlvUtils {

    /** Reads the items one after another; stops at the end or at a malformed item. */
    public static Hashtable<String, BERTLV> parseTLV(byte[] data) {
        Hashtable<String, BERTLV> items = new Hashtable<String, BERTLV>();
        int i = 0;
        while (data != null && i < data.length) {
            int start = i;
            if ((data[i++] & 0x1f) == 0x1f) {
                while (i < data.length && (data[i++] & 0x80) != 0) {
                }
            }
            if (i >= data.length) {
                break;
            }
            String tag = StringUtil.bytesToHexString(copy(data, start, i - start), i - start);
            int len = data[i++] & 0xff;
            if (len > 0x80) {
                int n = len & 0x7f;
                len = 0;
                for (int k = 0; k < n && i < data.length; k++) {
                    len = (len << 8) | (data[i++] & 0xff);
                }
            }
            if (i + len > data.length) {
                break;
            }
            items.put(tag, new BERTLV(tag, copy(data, i, len)));
            i += len;
        }
        return items;
    }


    private static byte[] copy(byte[] data, int from, int len) {
        byte[] out = new byte[len];
        System.arraycopy(data, from, out, 0, len);
        return out;
    }
}
