/*
 * Fills a char array from a 16-digit table, two slots per byte.
 */
package com.netflix.mediaclient.util;

/**
 * Hex encoding of byte arrays: two lower-case hex characters per byte.
 */
public final class HexConverter {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexConverter() {
    }

    public static String toHex(byte[] bytes) {
        final char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // For byte 0xA5 (−91) the shift gives a sign-extended value, masked to 0xA for 'a';
            // the low nibble gives '5', so the pair is "a5".
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
