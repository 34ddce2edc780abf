/*
 * Lists the server environments with stable integer codes, plus lookups by code and by name.
 */
package com.netflix.mediaclient.service.deviceauth;

import com.netflix.mediaclient.util.StringUtils;

public enum Environment {
    PROD(0),
    STAGING(1),
    INT(2),
    TEST(3);

    private final int value;

    private Environment(int value2) {
        this.value = value2;
    }

    public static boolean isValid(int val) {
        // Relies on the codes running contiguously from PROD's 0 to TEST's 3.
        return val >= PROD.value && val <= TEST.value;
    }

    public static Environment fromValue(int value2) {
        for (Environment e : values()) {
            if (e.value == value2) {
                return e;
            }
        }
        // Unknown codes fall back to PROD; for example fromValue(7) returns PROD.
        return PROD;
    }

    public final int getValue() {
        return this.value;
    }

    public static int indexOfName(String name) {
        Environment[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (StringUtils.safeEquals(name, values[i].name())) {
                return i;
            }
        }
        // Returns the position in values(), or -1 when no name matches.
        return -1;
    }
}
