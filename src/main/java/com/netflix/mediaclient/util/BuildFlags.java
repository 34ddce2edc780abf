/*
 * Compile-time switches for the SDK build.
 */
package com.netflix.mediaclient.util;

/**
 * Build flags of the SDK. Not an internal build: the automation test parameters and the API stack
 * preference are not read.
 */
public final class BuildFlags {
    /**
     * A constant false; no code path can change it at run time.
     */
    public static final boolean isInternalVersion = false;

    private BuildFlags() {
    }
}
