/*
 * Holds a static counter and char beside a final LOCK monitor object.
 */
package com.e.b;

public final class SharedState {
    public static final Object LOCK = new Object();
    public static int counter;
    public static char nextChar;
}
