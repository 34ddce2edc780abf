/*
 * Holds two mutable static ints beside a final LOCK monitor object.
 */
package com.e.b;

public final class EventState {
    public static final Object LOCK = new Object();
    public static int valueA;
    public static int valueB;
}
