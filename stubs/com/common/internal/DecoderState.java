/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.common.internal;

public final class DecoderState {
    public static final Object lock = new Object();
    public static int key;
    public static int position;

    private DecoderState() {
    }
}
