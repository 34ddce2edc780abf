package com.netflix.android.api.common;

/**
 * The crash reporter's settings as the SDK hands them to the game; no member is read here.
 */
public interface CrashReporterConfig {
}
