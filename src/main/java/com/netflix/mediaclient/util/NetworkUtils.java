/*
 * Queries Android's ConnectivityManager for the active network. Each query returns false or null
 * when the context, the manager or the active network info is missing. Each lookup goes through
 * one helper that turns a SecurityException into null. ParseError accepts a fixed set of device
 * category and scheme pairs and throws MslEntityAuthException for any other pair.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.mediaclient.Log;
import com.netflix.msl.MslEntityAuthException;

public final class NetworkUtils implements com.netflix.msl.i.JSONException {
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo network = getActiveNetworkInfoSafe(connManager);
        if (network == null) {
            return false;
        }
        return network.isConnected();
    }

    /**
     * A SecurityException from getActiveNetworkInfo is logged and mapped to null, so callers treat
     * it the same as having no active network.
     */
    private static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager connManager) {
        try {
            return connManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Log.e("nf_net", "ConnectivityManager.getActivityNetworkInfo failed", e);
            return null;
        }
    }

    public static boolean isConnectedOrConnecting(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo network = getActiveNetworkInfoSafe(connManager);
        if (network == null) {
            return false;
        }
        // Unlike isConnected, this is also true while a connection is still being set up.
        return network.isConnectedOrConnecting();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService("connectivity");
        if (connManager == null) {
            return null;
        }
        return getActiveNetworkInfoSafe(connManager);
    }

    @Override
    public final void ParseError(String deviceCategory, com.netflix.msl.c.values scheme)
            throws MslEntityAuthException {
        // Two groups of pairs pass without an exception: APPBOOT or the second listed category
        // with NoConnectionError, and SHARKBOOT or APPBOOT with JSONException. APPBOOT therefore
        // passes with either scheme.
        if (((("APPBOOT".equals(deviceCategory)) || ("Netflix".equals(deviceCategory)))
                && (scheme == com.netflix.msl.c.values.NoConnectionError))
                || ((("SHARKBOOT".equals(deviceCategory)) || ("APPBOOT".equals(deviceCategory)))
                && (scheme == com.netflix.msl.c.values.JSONException))) {
            return;
        }
        // The message carries the category and the result of scheme.ParseError().
        throw new MslEntityAuthException(com.netflix.msl.MslError.reInit,
                "Authentication Scheme for Device Type Not Supported " + deviceCategory + ":" + scheme
                        .ParseError());
    }

    public enum ConnectionType {
        wifi,
        mobile,
        wired
    }
}
