/*
 * Holds one mutable static count beside a final LOCK monitor object.
 */
package com.e.b;

public final class ValuesState {
    public static final Object LOCK = new Object();
    public static int count;
}
