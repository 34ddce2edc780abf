/*
 * Keeps an offline token and its expiry in memory and stores the token in preferences under
 * pref_ngp_offlinetoken. save and load get the expiry by reflectively invoking a method named
 * NoConnectionError, passing the token, on a class obtained from ClassResolver.resolve. An
 * expiryTimeMs of -1 means nothing is loaded, and both load and isValid depend on that value;
 * clear returns the object to that state.
 */
package com.netflix.nfgsdk.internal.h;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.loader.ClassResolver;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * Holds the offline token and its expiry time.
 */
class OfflineToken {

    public long expiryTimeMs = -1;
    public String token = "";

    public void save(Context context, String token) {
        try {
            // A null token is ignored, so preferences and fields stay as they were.
            if (token != null) {
                // The token is stored before its expiry is computed. If the helper throws,
                // preferences hold the new token while the fields keep the old values.
                PreferenceUtils.putString(context, "pref_ngp_offlinetoken", token);
                long expiry;
                try {
                    // The expiry time is computed from the token by a dynamically resolved helper
                    Object[] args = {token};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    expiry = (Long) ((Class) ClassResolver.resolve(306
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), View.MeasureSpec.getMode(0) + 46,
                            (char) (ViewConfiguration.getEdgeSlop() >> 16)))
                            .getMethod("NoConnectionError", String.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the helper's exception in InvocationTargetException, so
                    // rethrowing the cause gives callers the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                this.expiryTimeMs = expiry;
                this.token = token;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void load(Context context) {
        try {
            // Reads preferences only while nothing is loaded. After save or a successful load,
            // later calls skip preferences until clear resets the expiry.
            if (expiryTimeMs == -1) {
                String token = PreferenceUtils.getString(context, "pref_ngp_offlinetoken", null);
                if (token != null) {
                    long expiry;
                    try {
                        // The expiry time is computed from the token by a dynamically resolved helper
                        Object[] args = {token};
                        expiry = (Long) ((Class) ClassResolver.resolve(305 - View.MeasureSpec.getSize(0),
                                android.os.Process.getGidForName("") + 47,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getDeclaredMethod("NoConnectionError", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    expiryTimeMs = expiry;
                    this.token = token;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isValid() {
        long now = System.currentTimeMillis();
        // The expiry is compared as epoch milliseconds. Example: an expiry of 1 000 with now at 2
        // 000 gives false, while an expiry of 0 or -1 always counts as valid.
        if (expiryTimeMs > 0 && now > expiryTimeMs) {
            Log.warnFormat("nf_gameSession", "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d", expiryTimeMs, now);
            return false;
        } else {
            Log.debug("nf_gameSession", "isValid yes");
            return true;
        }
    }

    public void clear(Context context) {
        token = "";
        expiryTimeMs = -1;
        // Writes null under the same key instead of leaving the old token in place.
        PreferenceUtils.putString(context, "pref_ngp_offlinetoken", null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows any Throwable, checked ones included, without declaring it. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
