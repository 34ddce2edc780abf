/*
 * Single-method hook; the implementer decides whether and when the passed default handler runs.
 */
package com.netflix.mediaclient.service.logging.a;

/**
 * Handles an uncaught exception, with the default handler that was in place before.
 */
public interface CrashHandler {
    void handleCrash(Thread thread, Throwable ex, Thread.UncaughtExceptionHandler defaultHandler);
}
