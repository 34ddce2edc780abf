/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.decode.state;

public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int current;
    public static int rotation;

    private DecodeState() {
    }
}
