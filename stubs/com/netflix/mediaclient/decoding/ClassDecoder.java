/*
 * Stand-in (stubs/): the code names some classes only in hidden, encoded form and turns them into
 * classes through this call. The hidden references are not decoded here: decode refuses.
 */
package com.netflix.mediaclient.decoding;

public final class ClassDecoder {
    private ClassDecoder() {
    }

    public static Object decode(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden class reference (" + offset + ", " + length + "): not decoded");
    }
}
