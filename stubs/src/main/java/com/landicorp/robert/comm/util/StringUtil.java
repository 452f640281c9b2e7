// Stand-in for the card-reader vendor's link StringUtil.
package com.landicorp.robert.comm.util;

import java.util.List;

public class StringUtil {

    public static byte[] ByteList2byteArray(List<Byte> list) {
        byte[] out = new byte[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
