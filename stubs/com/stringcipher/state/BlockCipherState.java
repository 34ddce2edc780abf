// Stand-in: the state holder that an inline decoder of hidden strings locks on and keeps its working values in.
// Fields only, no key and no decoding; the hidden strings stay as they are.
package com.stringcipher.state;

public final class BlockCipherState {
    public static final Object lock = new Object();
    public static int index;

    private BlockCipherState() {
    }
}
