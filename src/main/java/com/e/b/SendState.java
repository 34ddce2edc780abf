/*
 * Groups five mutable static ints and two chars beside a final LOCK monitor object.
 */
package com.e.b;

public final class SendState {
    public static final Object LOCK = new Object();
    public static int valueA;
    public static int valueB;
    public static int valueC;
    public static int valueD;
    public static int valueE;
    public static char charA;
    public static char charB;
}
