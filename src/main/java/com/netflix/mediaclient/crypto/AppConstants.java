/*
 * Exposes fixed string constants; loading the class initializes the logger before the prefix is
 * assigned, so the first use of this class triggers logger setup.
 */
package com.netflix.mediaclient.crypto;

import com.netflix.mediaclient.util.Logger;

public final class AppConstants {

    private static String prefix;

    static {
        Logger.initialize();
        prefix = "NFANDROID1-";
    }

    public static String getKey() {
        return "YOUR_SECRET_KEY";
    }

    public static String getPrefix() {
        return prefix;
    }

    public static String getUnderscore() {
        return "_";
    }

    public static String getDash() {
        return "-";
    }
}
