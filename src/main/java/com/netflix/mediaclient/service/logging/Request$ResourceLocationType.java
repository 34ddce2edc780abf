/*
 * Supplies the platform hooks the client logging library asks for: a clock, the source and schema
 * identity, a local logger that writes to the app log under one tag, and an error reporter that
 * discards handled exceptions. reInit uses the stored Context to rebuild the logger's connection
 * context from the active network, through Request.JSONException. Both anonymous objects are
 * created once per instance and returned on every call, so callers get the same logger and
 * reporter each time.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;

import com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl;
import com.netflix.cl.Platform;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;
import com.netflix.mediaclient.Log;

public final class Request$ResourceLocationType implements NetflixAppPlatform$NetflixAppPlatformImpl {
  /**
   * Only reInit uses this, passing it on; JSONException then switches to the application context
   * itself.
   */
  private final Context context;

  public Request$ResourceLocationType(Context context) {
    this.context = context;
  }

  @Override
  public Platform.ErrorReporter getErrorReporter() {
    return errorReporter;
  }

  @Override
  public long getCurrentTimeInMs() {
    // Wall-clock milliseconds since the epoch, so values can jump backwards or forwards if the
    // device clock is changed.
    return System.currentTimeMillis();
  }

  @Override
  public Platform.LocalLogger getLocalLogger() {
    return localLogger;
  }

  @Override
  public LoggingSource getLoggingSource() {
    return LoggingSource.androidGame;
  }

  @Override
  public LoggingSchema getLoggingSchema() {
    return LoggingSchema.netflixApp;
  }

  @Override
  public String getSchemaVersion() {
    return "4.0.2-1.417.0";
  }

  @Override
  public void reInit() {
    // Request has no instance fields, so a fresh object per call carries no state between
    // refreshes.
    new Request().JSONException(context);
  }

  final private Platform.LocalLogger localLogger = new Platform.LocalLogger() {
    private static final String TAG = "nf_log_clv2_SDKPlatform";

    @Override
    public void error(String logMsg) {
      Log.e(TAG, logMsg);

    }

    @Override
    public void error(String logMsg, Object... tokens) {
      Log.e(TAG, logMsg, tokens);
    }

    @Override
    public void debug(String logMsg) {
      Log.d(TAG, logMsg);
    }

    @Override
    public void debug(String logMsg, Object... tokens) {
      Log.d(TAG, logMsg, tokens);
    }

    @Override
    public boolean isDebug() {
      // The static flag is read on every call, so changing it affects debug output from then on
      // without recreating the logger.
      return com.netflix.mediaclient.util.DebugSettings.enabled;
    }
  };

  final private Platform.ErrorReporter errorReporter = new Platform.ErrorReporter() {
    @Override
    // Intentionally a no-op
    public void logHandledException(String logMsg) {

    }

    @Override
    // Intentionally a no-op
    public void logHandledException(String logMsg, Throwable tr) {

    }
  };
}
