/*
 * Holds two mutable static counts beside a final LOCK monitor object.
 */
package com.e.b;

public final class VolleyState {
    public static final Object LOCK = new Object();
    public static int countA;
    public static int countB;
}
