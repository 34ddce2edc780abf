/*
 * Static entry points. init builds a Request$ResourceLocationType on the backend's context, hands
 * it to Logger.INSTANCE and calls its reInit. It then calls Request.NoConnectionError with false
 * and the backend. logHandledException only forwards the throwable to Request.NoConnectionError.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.backend.AndroidLoggingBackend;

/**
 * Starts the SDK's consumer logging and reports exceptions through it.
 */
public final class LoggingManager {
    private static final String TAG = "nf_log";

    private LoggingManager() {
    }

    /**
     * Hands the app's platform to the consumer logger, sets the connection context and installs
     * the backend as the uncaught-exception handler.
     */
    public static void init(boolean isDebug, AndroidLoggingBackend backend) {
        Log.info(TAG, "init debug=" + isDebug);
        Request$ResourceLocationType platform = new Request$ResourceLocationType(backend.getContext());
        Logger.INSTANCE.init(platform);
        // reInit runs only after Logger.INSTANCE.init has received the platform object.
        platform.reInit();
        Request.NoConnectionError(false, backend);
    }

    public static void logHandledException(Throwable throwable) {
        Request.NoConnectionError(throwable);
    }
}
