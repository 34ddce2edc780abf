// Stand-in: the state holder that an inline decoder of hidden strings locks on and keeps its working values in.
// Fields only, no key and no decoding; the hidden strings stay as they are.
package com.strings.cipher;

public final class SubstitutionDecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static int length;

    private SubstitutionDecodeState() {
    }
}
