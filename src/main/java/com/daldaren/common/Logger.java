/*
 * Writes a message under the given tag to the Android log. The integer type code picks the entry
 * point in the switch.
 */
package com.daldaren.common;

import android.util.Log;

public class Logger {
    public static void LogMessage(String message, String tag, int type) {
        switch (type) {
            case 2:
                Log.w(tag, message);
            case 3:
                Log.e(tag, message);
            // Type codes other than 2 and 3, such as 0 or 1, log at info level only.
            default:
                Log.i(tag, message);
        }
    }
}
