/*
 * Stand-in (stubs/): the message-security library's text encoding of binary values (Base64) (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.encoding;

import java.util.Base64;

public final class EncodingUtils {
    private EncodingUtils() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
