/*
 * Reorders a char array by one bit per position. Chars whose bit matches bit fill slots 0..3
 * first, and the others fill from slot 4 upward. When either region is full, the char spills into
 * the other one.
 */
package com.e.b;

public final class CharPermutation {
    public static final Object LOCK = new Object();
    public static int countA;
    public static int countB;

    public static char[] permute(long bits, char[] a, int bit) {
        char[] permuted = new char[a.length];
        int idx = 4;
        int widx = 0;
        for (int i = 0; i < a.length; i++) {
            // A long shift uses only i mod 64, so position 64 reuses bit 0.
            if (((bits >>> i) & 0x1) == bit) {
                // With "abcdef", bits 0b11 and bit 1, the result is "abefcd": e and f spill into
                // slots 2 and 3 once slots 4 and 5 are taken.
                if (widx < 4 || idx >= permuted.length) {
                    permuted[widx++] = a[i];
                } else {
                    permuted[idx++] = a[i];
                }
            } else if (idx < permuted.length) {
                permuted[idx++] = a[i];
            } else {
                permuted[widx++] = a[i];
            }
        }
        return permuted;
    }
}
