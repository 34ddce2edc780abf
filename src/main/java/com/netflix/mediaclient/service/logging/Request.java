/*
 * Holds the logging helpers. They read and clear a crash report saved in preferences, install a
 * process-wide uncaught exception handler, send handled exceptions as ExceptionOccurred events,
 * and keep the connection context of the shared Logger.INSTANCE matched to the active network.
 * Every helper is static except JSONException, so callers such as reInit create an instance to
 * reach it. In each supported network branch the logger's own connection type is added or removed
 * to match the connected state, and the other two types are always removed.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PreferenceUtils;

import org.json.JSONObject;

public final class Request {

  private static final String TAG = "nf_log_ex";

  private static final String CL_TAG = "nf_log_cl";

  /**
   * Reads the crash report stored under key NF_CrashReport, if any, and removes it afterwards.
   * @return the crash report, or null if none was stored or it could not be created
   */
  public static JSONObject ParseError(final Context context) throws IllegalArgumentException {
    // Starts as null, so a missing key or any parse failure returns null.
    JSONObject report = null;
    try {
      final String jsonData = PreferenceUtils.getStringPref(context, "NF_CrashReport",  null);
      // Logs even when nothing is stored, in which case jsonData is null.
      Log.d(TAG, "Crash report found: %s", jsonData);
      if (jsonData != null) {
        report = new JSONObject(jsonData);
        Log.d(TAG, "%s", report);
      }
    } catch (Throwable t) {
      Log.e(TAG, t, "Failed to create crash report object!");
    }
    // Runs on every path after the read, so a report, valid or not, is returned at most once and a
    // bad one is not parsed again on the next call.
    PreferenceUtils.removePref(context, "NF_CrashReport");
    return report;
  }

  /**
   * Installs a default uncaught exception handler that passes each crash, together with the
   * previous default handler, to the given crash handler.
   */
  public static void NoConnectionError(final boolean uiThreadOnly, final com.netflix.mediaclient.service.logging.a.CrashHandler nsHandler) {
    // The current handler is captured before it is replaced so the crash handler can delegate to
    // it; calling this twice makes the second wrapper capture the first.
    final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, ex) ->
                nsHandler.handleCrash(thread, ex, defaultHandler));
  }

  /**
   * Logs the message and reports it as a handled exception.
   */
  public static void NetworkError(String msg) {
    Log.e(TAG, "logHandledExceptionWithoutCrashingInDebug %s", msg);

    // A new Throwable is created here, so the reported stack trace starts at this method rather
    // than at the caller.
    NoConnectionError(new Throwable(msg));
  }

  public static void NoConnectionError(Throwable e) {
    try {
      JSONObject json = ExtCLUtils.toError("handledException", e).toJSONObject();
      ExceptionOccurred event = new ExceptionOccurred(Boolean.FALSE,  json.toString());
      Logger.INSTANCE.logEvent(event);
    } catch (org.json.JSONException ex) {
      Log.e(TAG, "HandledException", e);
    }
  }

  /**
   * Updates the logging connection context to match the currently active network.
   */
  public final void JSONException(final Context context) {
    final Context appContext = context.getApplicationContext();
    Log.d(CL_TAG, "handleConnectivityChange started");
    final ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing manager is treated like a lost connection, so all three connection contexts are
    // cleared.
    if (cm == null) {
      Log.d(CL_TAG, "Connectivity manager is gone! Connectivity is lost!");
      removeAllConnections();
      return;
    }
    final NetworkInfo info = cm.getActiveNetworkInfo();
    if (info == null) {
      Log.d(CL_TAG, "Connectivity manager exist, but no active connection! Connectivity is lost!");
      removeAllConnections();
      return;
    }
    // A network that is still connecting counts as connected.
    final boolean connected = info.isConnectedOrConnecting();
    final int type = info.getType();
    if (Log.isDebugEnabled()) {
      Log.d(CL_TAG, "handleConnectivityChange:: connected " + connected + ", type: " + type);
    }
    // For example, an active Wi-Fi network that is connected adds WifiConnection and removes the
    // wired and mobile contexts; if it is not connected, all three are removed.
    switch (type) {
      case ConnectivityManager.TYPE_MOBILE:
      // WiMAX shares the mobile branch and is logged as a MobileConnection.
      case ConnectivityManager.TYPE_WIMAX:
        if (connected) {
          Logger.INSTANCE.addContext(new MobileConnection());
        } else {
          Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
        }
        Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
        Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        break;
      case ConnectivityManager.TYPE_WIFI:
        if (connected) {
          Logger.INSTANCE.addContext(new WifiConnection());
        } else {
          Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        }
        Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
        Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
        break;
      case ConnectivityManager.TYPE_ETHERNET:
        if (connected) {
          Logger.INSTANCE.addContext(new WiredConnection());
        } else {
          Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
        }
        Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
        break;
      // Other types, such as Bluetooth or VPN, leave the existing connection contexts unchanged.
      default:
        Log.d(CL_TAG, "Not supported network type " + type);
        break;
    }
  }

  /**
   * Used when there is no connectivity at all; removing a type that is not present is assumed to
   * be harmless, since it is done unconditionally.
   */
  private static void removeAllConnections() {
    Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
    Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
    Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
  }

  /**
   * Utility class.
   */
  Request() {
  }
}
