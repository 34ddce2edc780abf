/*
 * Stand-in (stubs/): the code names some classes only in hidden, encoded form and turns them into
 * classes through this call. The hidden references are not decoded here: find refuses.
 */
package com.netflix.mediaclient.lookup;

public final class ClassLookup {
    private ClassLookup() {
    }

    public static Object find(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden class reference (" + offset + ", " + length + "): not decoded");
    }
}
