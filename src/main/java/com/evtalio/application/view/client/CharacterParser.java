package com.evtalio.application.view.client;

import java.io.UnsupportedEncodingException;

/**
 * Pinyin initials of Chinese text, for sorting and indexing names by letter. Each common Chinese
 * character (GB2312 level 1, which is ordered by pinyin) becomes the lower-case first letter of
 * its syllable; other characters are kept as they are.
 */
public class CharacterParser {
    /** GB2312 codes where the characters of each initial letter start, with LETTERS. */
    private static final int[] CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
            0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }

    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char letter = initial(c);
            sb.append(letter != 0 ? letter : c);
        }
        return sb.toString();
    }

    private char initial(char c) {
        if (c < 0x80) {
            return 0;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2) {
                return 0;
            }
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // every JVM and Android has GB2312
        }
        return 0;
    }
}
