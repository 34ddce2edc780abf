/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.strings.cipher;

public final class SubstitutionDecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;

    private SubstitutionDecodeState() {
    }
}
