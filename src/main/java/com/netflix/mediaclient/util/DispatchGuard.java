/*
 * Checks the calling thread against the main looper and logs on a mismatch.
 */
package com.netflix.mediaclient.util;

import android.os.Looper;

import com.netflix.mediaclient.Log;

/**
 * The SDK hands its events to the game on the main thread; a dispatch from another thread is
 * reported.
 */
public final class DispatchGuard {
    private static final String TAG = "nf_dispatchGuard";

    private DispatchGuard() {
    }

    public static void check() {
        // A thread with no looper gets null here and is reported too; the check only logs and
        // never throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, "event dispatched off the main thread: " + Thread.currentThread().getName());
        }
    }
}
