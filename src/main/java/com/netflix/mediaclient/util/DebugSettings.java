/*
 * Holds a fixed build switch and a run-time switch that can only be turned off.
 */
package com.netflix.mediaclient.util;

/**
 * Debug switches of the SDK. This is a debug build (the shell's BuildConfig.DEBUG): DEBUG_ENABLED
 * (debug-only settings such as the API host preference) is on; enabled (debug behaviour at run time,
 * such as CL's debug records) starts on and stays off once an app opts out of SDK logging.
 */
public final class DebugSettings {
    public static final boolean DEBUG_ENABLED = true;

    /**
     * Volatile so a disable on one thread is seen by others; nothing here sets it back to true.
     */
    public static volatile boolean enabled = DEBUG_ENABLED;

    private DebugSettings() {
    }

    public static void disable() {
        enabled = false;
    }
}
