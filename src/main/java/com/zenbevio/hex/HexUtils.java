/*
 * Converts between bytes and hexadecimal text. hexDigitValue parses one digit and feeds the
 * validating parser hexToBytesStrict. hexToBytes instead parses pairs through Integer.valueOf, and
 * toHexString formats bytes as lowercase pairs.
 */
package com.zenbevio.hex;

import java.io.UnsupportedEncodingException;

public class HexUtils {

	/**
	 * Maps '0'-'9', 'a'-'f' and 'A'-'F' to 0-15 by subtracting the first character code of the
	 * range, e.g. 'c' is 99 - 97 + 10 = 12; any other character gives -1.
	 */
	public static byte hexDigitValue(char c) {
		switch (c) {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return (byte) (c - 48);
		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
			return (byte) (c - 97 + 10);
		case 'A':
		case 'B':
		case 'C':
		case 'D':
		case 'E':
		case 'F':
			return (byte) (c - 65 + 10);
		}
		return -1;
	}

	public static String toHexString(byte[] buff) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < buff.length; i++) {
			// %02x on a byte prints its unsigned value as two lowercase digits, so -1 becomes "ff"
			// and 5 becomes "05".
			sb.append(String.format("%02x", buff[i]));
		}
		return sb.toString();
	}

	public static final byte[] asciiBytes(String s) {
		try {
			return s.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			return new byte[0];
		}
	}

	/**
	 * hex to byte array
	 */
	public static byte[] hexToBytes(String sHex) {
		
		byte[] buff = null;
		
		// Null or odd-length input returns null; a pair that Integer.valueOf cannot parse throws
		// NumberFormatException.
		if ((null != sHex) && 0 == (sHex.length() % 2)) {
			
			byte b;
			int len = sHex.length()/2;
			buff = new byte[len];
			for (int i = 0; i < len; i ++) {
				b = (byte)(Integer.valueOf(sHex.substring(2*i, 2*i+2), 16).intValue() & 0xff);
				buff[i] = b;
			}
		}
		
		return buff;
	}
	
	public static byte[] hexToBytesStrict(String sHex) {
		
		if (null == sHex) {
			return null;
		}
		
		if (0 != (sHex.length() % 2)) {
			return null;
		}
		
		byte[] hexBytes = new byte[sHex.length() / 2];

		for (int i = 0; i < (sHex.length() / 2); i++) {
		    char nibble1 = sHex.charAt(i * 2);
		    char nibble0 = sHex.charAt((i * 2) + 1);
		    byte value = 0;

		    byte b1 = hexDigitValue(nibble1);
		    byte b0 = hexDigitValue(nibble0);

		    // One non-hex digit makes the whole result null; "7f" gives (7 << 4) + 15 = 127, and
		    // "ff" gives 255, stored as -1.
		    if (b1 >= 0 && b0 >= 0) {
		        value = (byte) ((b1 << 4) + b0); 
		    } else {
		        return null;
		    }

		    hexBytes[i] = (byte) value;
		}

		return hexBytes;
	}
}
