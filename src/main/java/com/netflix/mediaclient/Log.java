/*
 * Routes every logging overload into two private writers: write prints a finished message, and
 * writef formats a pattern with its arguments before calling write. Both check the shared enabled
 * flag, which starts true and which no method here sets back once disable runs. The long-named
 * methods at the end only forward to v, d, i, w and e.
 */
package com.netflix.mediaclient;

import com.netflix.mediaclient.util.StringUtils;

/**
 * Static logging of the SDK over android.util.Log. The format forms format with
 * {@link StringUtils#format}, so a message without arguments is written as is. Once
 * {@link #disable()} is called (an app can opt out of SDK logging) nothing more is written.
 */
public final class Log {
    /**
     * Volatile so a disable call on one thread is seen by logging calls on other threads; it is
     * package-private, not private.
     */
    static volatile boolean enabled = true;

    private Log() {
    }

    public static void disable() {
        enabled = false;
    }

    /**
     * Reports only the enabled flag; no Android log level or tag is consulted.
     */
    public static boolean isDebugEnabled() {
        return enabled;
    }

    /**
     * Ignores the enabled flag, so it still returns the trace text after disable.
     */
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    private static void write(int priority, String tag, Throwable tr, String msg) {
        if (!enabled) {
            return;
        }
        // Without a throwable, a null msg prints as null via String.valueOf; with one, message and
        // stack trace go out in a single println joined by a newline.
        android.util.Log.println(priority, tag, tr == null ? String.valueOf(msg)
                : msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    private static void writef(int priority, String tag, Throwable tr, String format, Object... args) {
        // Checked before formatting so a disabled logger skips the StringUtils.format work; write
        // checks the flag once more.
        if (enabled) {
            write(priority, tag, tr, StringUtils.format(format, args));
        }
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, null, msg);
    }

    /**
     * A call with just a tag and one String picks the two-String overload over this varargs one,
     * so no formatting happens.
     */
    public static void v(String tag, String format, Object... args) {
        writef(android.util.Log.VERBOSE, tag, null, format, args);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, null, msg);
    }

    public static void d(String tag, String format, Object... args) {
        writef(android.util.Log.DEBUG, tag, null, format, args);
    }

    public static void d(String tag, Throwable tr, String msg) {
        write(android.util.Log.DEBUG, tag, tr, msg);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, null, msg);
    }

    public static void i(String tag, String format, Object... args) {
        writef(android.util.Log.INFO, tag, null, format, args);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, tag, null, msg);
    }

    public static void w(String tag, String format, Object... args) {
        writef(android.util.Log.WARN, tag, null, format, args);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, null, msg);
    }

    public static void e(String tag, String format, Object... args) {
        writef(android.util.Log.ERROR, tag, null, format, args);
    }

    public static void e(String tag, Throwable tr, String msg) {
        write(android.util.Log.ERROR, tag, tr, msg);
    }

    /**
     * Same as e(tag, tr, msg) with the throwable last, so either argument order works.
     */
    public static void e(String tag, String msg, Throwable tr) {
        write(android.util.Log.ERROR, tag, tr, msg);
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, Throwable tr, String msg) {
        d(tag, tr, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, Throwable tr, String msg) {
        e(tag, tr, msg);
    }

    public static void verboseFormat(String tag, String format, Object... args) {
        v(tag, format, args);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void debugf(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    /**
     * printf, logf and print log at DEBUG, not at a level of their own.
     */
    public static void printf(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void logf(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        i(tag, format, args);
    }

    public static void infof(String tag, String format, Object... args) {
        i(tag, format, args);
    }

    public static void warnFormat(String tag, String format, Object... args) {
        w(tag, format, args);
    }

    public static void errorf(String tag, String format, Object... args) {
        e(tag, format, args);
    }

    /**
     * Calls writef directly because no e overload takes both a throwable and a format with
     * arguments.
     */
    public static void errorf(String tag, Throwable tr, String format, Object... args) {
        writef(android.util.Log.ERROR, tag, tr, format, args);
    }

    public static void logThrowable(String tag, Throwable tr, String msg) {
        e(tag, tr, msg);
    }
}
