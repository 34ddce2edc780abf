// Stand-in: the state holder that an inline decoder of hidden strings locks on and keeps its working values in.
// Fields only, no key and no decoding; the hidden strings stay as they are.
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
