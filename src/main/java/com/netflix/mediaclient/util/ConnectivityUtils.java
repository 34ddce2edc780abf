/*
 * Answers yes or no from the active network, turning every way of not knowing into false.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.mediaclient.Log;

/**
 * Whether the device has a network connection (NetworkUtils' check, which stays out of the
 * build with the message-security layer it also carries).
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isConnected(Context context) {
        // A null context gives false instead of failing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }
        NetworkInfo network;
        try {
            // Throws SecurityException when the app lacks the network-state permission; that is
            // treated as not connected.
            network = connManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Log.e("nf_net", "ConnectivityManager.getActivityNetworkInfo failed", e);
            return false;
        }
        // No active network gives null, also read as not connected.
        return network != null && network.isConnected();
    }
}
