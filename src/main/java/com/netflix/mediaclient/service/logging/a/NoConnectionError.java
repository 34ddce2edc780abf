package com.netflix.mediaclient.service.logging.a;

/**
 * Handles an uncaught exception, with the default handler that was in place before.
 */
public interface NoConnectionError {
    void AuthFailureError(Thread thread, Throwable ex, Thread.UncaughtExceptionHandler defaultHandler);
}
