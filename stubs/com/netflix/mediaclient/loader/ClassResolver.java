/*
 * Stand-in (stubs/): the code names some classes only in hidden, encoded form and turns them into
 * classes through this call. The hidden references are not decoded here: resolve refuses.
 */
package com.netflix.mediaclient.loader;

public final class ClassResolver {
    private ClassResolver() {
    }

    public static Object resolve(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden class reference (" + offset + ", " + length + "): not decoded");
    }
}
