/*
 * Holds three static slots, an in-place array reversal, and a round function that reads the
 * S-boxes of KeySchedule.instance.
 */
package com.e.b;

public final class TableUtil {
    public static final Object LOCK = new Object();
    public static int slotA;
    public static int slotB;
    public static int slotC;

    /**
     * Swaps mirrored pairs, so a middle element of an odd-length array stays put.
     */
    public static void reverse(int[] values) {
        for (int n = 0; n < values.length / 2; n++) {
            int exchange = values[n];
            values[n] = values[values.length - n - 1];
            values[values.length - n - 1] = exchange;
        }
    }

    // round function over the S-boxes of the shared key schedule
    public static int lookup(int current) {
        // The instance is read on every call, so results follow whichever schedule is currently
        // set.
        KeySchedule ext = KeySchedule.instance;
        return ((ext.sboxes[0][current >>> 24] + ext.sboxes[1][(current >>> 16) & 0xFF]
                ^ ext.sboxes[2][(current >>> 8) & 0xFF]) + ext.sboxes[3][current & 0xFF]);
    }
}
