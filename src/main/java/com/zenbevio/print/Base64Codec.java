/*
 * Decodes Base64 text into bytes using a lookup table built once in the static block. decode first
 * strips whitespace in place through compactChars and rejects lengths that aren't a multiple of
 * four. It then turns each four-character group into three bytes. Only the last group may carry
 * '=' padding, which shortens the result by one or two bytes. A bad character, padding in an
 * earlier group or nonzero leftover bits make decode return null.
 */
package com.zenbevio.print;

public final class Base64Codec {

	/*
	 * BASE64编码对应字符表，数组索引即为BASE64编码值
	 * 0->'A';1->'B'; ... 
	 * 24->'Y';25->'Z';
	 * 26->'a';27->'b'; ...;
	 * 50->'y';51->'z';
	 * 52->'0';53->'1'; ...;
	 * 61->'9';62->'+';63->'/'
	 */
	private static final char[] encodeTable = new char[]{'A','B','C','D','E','F','G','H','I','J','K',
	        'L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','a','b','c','d','e','f','g','h', 
	        'i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z','0','1','2','3','4',
	        '5','6','7','8','9','+','/'};
	
	/**
	 * BASE64字符到编码值的解码表，非BASE64字符为-1
	 */
    private static final byte[] decodeTable = new byte[128];
    
    static{
        // Every slot starts at -1, so any character not set below, '=' included, counts as not
        // Base64.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        // Letters map to 0-25 and 26-51, and digits to 52-61, by offset from the first character
        // of their range, e.g. 'c' is 2 + 26 = 28.
        for (int i='Z'; i>='A'; i--) {
        	decodeTable[i] = (byte)(i-'A');
        }
        for (int i='z'; i>='a'; i--) { 
        	decodeTable[i] = (byte)(i-'a' + 26);
        }
        for (int i='9'; i>='0'; i--) { 
        	decodeTable[i] = (byte)(i-'0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }
    
    /**
     * 判断一个字符是否为空白字符。空白字符包括空格、制表符、回车符、换行符。
     * 
     * @param s
     *            输入字符。
     * @return 如果输入字符 s 为空白字符，则返回 true，否则返回 false。
     */
    private static boolean isWhitespace(char s) {
        return (s == ' ' || s == '\r' || s == '\n' || s == '\t');
    }

    /**
     * 判断一个字符是否为 BASE64 的 PAD 字符。
     * 
     * @param s
     *            输入字符。
     * @return 如果输入字符 s 为 BASE64 的 PAD 字符，则返回 true，否则返回 false。
     */
    private static boolean isPadding(char s) {
        return (s == '=');
    }
    
    /**
     * 判断一个字符是否为 BASE64 中的可用字符。
     * 
     * @param s
     *            输入字符。
     * @return 如果输入字符 s 为 BASE64 中的可用字符，则返回 true，否则返回 false。
     */
    private static boolean isBase64Char(char s) {
        // The s < 128 test runs first so that indexing decodeTable never goes past its 128 slots.
        return ((s < 128) && decodeTable[s] != -1);
    }

    /**
     * Shifts each non-whitespace character left over the whitespace in the same array and returns
     * how many were kept. Slots from that count onward keep stale characters, so callers must read
     * only up to the returned length.
     */
    private static int compactChars(char[] content) {
        int length = 0;
        if (null != content) {
            for (int i = 0, index = 0, len = content.length; i < len; i++) {
                char c = content[i];
                if (!isWhitespace(c)) {
                    content[index++] = c;
                    length++;
                }
            }
        }
        return length;
    }
    
    public static byte[] decode(String s) {
        
    	byte[] content = null;

        if (null != s) {
            char[] compactCharray = s.toCharArray();
            int length = compactChars(compactCharray);
            // Only kept characters are counted, so "QQ==" followed by a newline passes with length
            // 4.
            if (0 != (length % 4)) {
                return null;// the given base64 string (after compacting) has
                            // incorrect length
            }
            if (0 == length) {
                return new byte[0];
            } else {
                int numberTriplets = length / 4;
                int dataLen = 3 * numberTriplets;
                content = new byte[dataLen];
                int charsPosition = 0;
                int apos = 0;
                // Every group except the last must be four Base64 characters, so '=' in any
                // earlier group returns null.
                for (int i = 0; i < numberTriplets - 1; i++) {
                    char c1 = compactCharray[charsPosition++];
                    char c2 = compactCharray[charsPosition++];
                    if (!(isBase64Char(c1) && isBase64Char(c2))) {
                        return null;// illegal characters
                    }
                    char c3 = compactCharray[charsPosition++];
                    char c4 = compactCharray[charsPosition++];
                    if (!(isBase64Char(c3) && isBase64Char(c4))) {
                        return null;// illegal characters
                    }
                    byte b1 = decodeTable[c1];
                    byte b2 = decodeTable[c2];
                    byte b3 = decodeTable[c3];
                    byte b4 = decodeTable[c4];
                    // The three bytes take 6+2, 4+4 and 2+6 bits of the four values; bits shifted
                    // past eight are dropped by the byte cast.
                    content[apos++] = (byte) (b1 << 2 | b2 >> 4);
                    content[apos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                    content[apos++] = (byte) (b3 << 6 | b4);
                }

                char c1 = compactCharray[charsPosition++];
                char c2 = compactCharray[charsPosition++];
                if (!(isBase64Char(c1) && isBase64Char(c2))) {
                    return null;// illegal characters
                }
                byte b1 = decodeTable[c1];
                byte b2 = decodeTable[c2];
                
                char c3 = compactCharray[charsPosition++];
                char c4 = compactCharray[charsPosition++];
                // The last group is either full data, "xx==" or "xxx="; '=' in the first two
                // places, or '=' followed by a data character, returns null.
                if ((isBase64Char(c3) && isBase64Char(c4))) {
                    byte b3 = decodeTable[c3];
                    byte b4 = decodeTable[c4];
                    content[apos++] = (byte) (b1 << 2 | b2 >> 4);
                    content[apos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                    content[apos++] = (byte) (b3 << 6 | b4);
                } else {
	                if (isPadding(c3) && isPadding(c4)) {
	                    // With two pads only 12 bits remain, so the low 4 bits of the second value
	                    // would start a missing byte and must be zero. For example, "QQ==" gives
	                    // 16 << 2 | 16 >> 4 = 65 in a one-byte array.
	                    if ((b2 & 0xf) != 0)// last 4 bits should be zero
	                    {
	                        return null;
	                    }
	                    // The array was sized for three bytes per group, so it is cut by two, and
	                    // the apos bytes already written are copied over.
	                    byte[] tmp = new byte[content.length - 2];
	                    System.arraycopy(content, 0, tmp, 0, apos);
	                    content = tmp;
	                    content[apos++] = (byte) (b1 << 2 | b2 >> 4);
	                } else if (isBase64Char(c3) && isPadding(c4)) {
	                    byte b3 = decodeTable[c3];
	                    // With one pad 18 bits remain, so the low 2 bits of the third value must
	                    // be zero; the array is then cut by one.
	                    if ((b3 & 0x3) != 0) // last 2 bits should be
	                    // zero
	                    {
	                        return null;
	                    }
	                    byte[] tmp = new byte[content.length - 1];
	                    System.arraycopy(content, 0, tmp, 0, apos);
	                    content = tmp;
	                    content[apos++] = (byte) (b1 << 2 | b2 >> 4);
	                    content[apos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
	                } else {
	                    return null;// illegal padding
	                }
                }
            }
        }
        return content;
    }
}
