/*
 * Wraps the application context and implements CrashHandler: the throwable becomes a JSON error
 * event sent through Logger.INSTANCE, and control then passes to the previous handler.
 */
package com.netflix.mediaclient.service.logging.backend;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.a.CrashHandler;

import org.json.JSONException;

/**
 * The Android side of the SDK's logging: the app context the platform reads the network state
 * from, and the handler that logs an uncaught exception as a fatal one before the previous
 * handler runs.
 */
public final class AndroidLoggingBackend implements CrashHandler {
    private static final String TAG = "nf_log_ex";

    private final Context context;

    public AndroidLoggingBackend(Context context) {
        // Only the application context is kept, so an activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void handleCrash(Thread thread, Throwable ex, Thread.UncaughtExceptionHandler defaultHandler) {
        // Only a JSONException from building the event is caught; in that case the throwable goes
        // to the local log instead.
        try {
            Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.TRUE, ExtCLUtils.toError("uncaughtException", ex).toJSONObject().toString()));
        } catch (JSONException e) {
            Log.e(TAG, "UncaughtException", ex);
        }
        // With no previous handler the call ends here; otherwise that handler runs after the
        // logging attempt.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
