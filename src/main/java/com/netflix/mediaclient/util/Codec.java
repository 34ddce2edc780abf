/*
 * Turns encoded names back into bytes.
 */
package com.netflix.mediaclient.util;

import android.util.Base64;

/**
 * Names stored on the file system (a profile's directory) in URL-safe Base64, which file names can
 * hold.
 */
public final class Codec {
    private Codec() {
    }

    public static byte[] decode(String encoded) {
        // Decodes the URL-safe alphabet with no line breaks or padding expected; text that is not
        // Base64 makes it throw IllegalArgumentException.
        return Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
