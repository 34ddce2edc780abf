/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.cipher.state;

public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private CipherState() {
    }
}
