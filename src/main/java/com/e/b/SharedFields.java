/*
 * Holds static ints, a byte and two chars beside a final LOCK monitor object.
 */
package com.e.b;

public final class SharedFields {
    public static final Object LOCK = new Object();
    public static int valueA;
    public static int valueB;
    public static byte byteA;
    public static char charA;
    public static char charB;
}
