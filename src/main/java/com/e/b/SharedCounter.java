/*
 * Holds one mutable static int beside a final LOCK monitor object.
 */
package com.e.b;

public final class SharedCounter {
    public static int count;
    public static final Object LOCK = new Object();
}
