// Stand-in: the state holder that an inline decoder of hidden strings locks on and keeps its working values in.
// Fields only, no key and no decoding; the hidden strings stay as they are.
package com.strings.decoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CipherState {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;
    public static Function1<int[], Unit> mixKey;
    public static Function1<Integer, Integer> roundFunction;

    private CipherState() {
    }
}
