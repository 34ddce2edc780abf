/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.stringcipher.state;

public final class StreamCipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char scratch;

    private StreamCipherState() {
    }
}
