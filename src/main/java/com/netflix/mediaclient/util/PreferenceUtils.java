/*
 * Every call reopens the same named store through the context, so any context of the app reaches
 * the same values. Getters return the given default when a key is absent. Setters each commit one
 * change with apply, so a read right after sees it, though the disk write may still be pending.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, kept in the private store "nfxpref". Writes are applied in the
 * background; {@link #flush(Context)} waits until they are on disk. The forms without "Pref" in
 * their name are the same calls.
 */
public final class PreferenceUtils {
    private static final String PREFS_NAME = "nfxpref";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // The framework hands back one shared instance per name, so calling this each time costs
        // no reload.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String name, String defaultValue) {
        // A value stored under the name with another type makes the getter throw
        // ClassCastException.
        return prefs(context).getString(name, defaultValue);
    }

    public static String getString(Context context, String name, String defaultValue) {
        return getStringPref(context, name, defaultValue);
    }

    /**
     * A null value removes the preference.
     */
    public static void putStringPref(Context context, String name, String value) {
        prefs(context).edit().putString(name, value).apply();
    }

    public static void putString(Context context, String name, String value) {
        putStringPref(context, name, value);
    }

    public static int getIntPref(Context context, String name, int defaultValue) {
        // Ints and longs are separate types, so a value put with putLongPref cannot be read here.
        return prefs(context).getInt(name, defaultValue);
    }

    public static void putIntPref(Context context, String name, int value) {
        prefs(context).edit().putInt(name, value).apply();
    }

    public static long getLong(Context context, String name, long defaultValue) {
        return prefs(context).getLong(name, defaultValue);
    }

    public static void putLongPref(Context context, String name, long value) {
        prefs(context).edit().putLong(name, value).apply();
    }

    public static void putLong(Context context, String name, long value) {
        putLongPref(context, name, value);
    }

    public static void putBooleanPref(Context context, String name, boolean value) {
        prefs(context).edit().putBoolean(name, value).apply();
    }

    public static void removePref(Context context, String name) {
        // Removing an absent key changes nothing.
        prefs(context).edit().remove(name).apply();
    }

    /**
     * A synchronous commit, which returns once the writes applied before it are on disk.
     */
    public static void flush(Context context) {
        prefs(context).edit().commit();
    }
}
