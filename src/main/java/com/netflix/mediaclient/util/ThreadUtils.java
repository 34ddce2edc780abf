/*
 * Main-thread checks that compare the current Looper with the main Looper. The check methods throw
 * IllegalStateException when called on the wrong thread and otherwise return true.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    /**
     * Created when the class loads. Runnables posted to it run on the main thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static boolean checkOnMainThread() {
        final boolean isOnMain = isOnMainThread();
        if (!isOnMain) {
            throw new IllegalStateException("Not on main thread when we should be there!");
        }
        return true;
    }

    public static boolean isOnMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * True off the main thread, where work that may block can run inline.
     */
    public static boolean canRunOnCurrentThread() {
        return !isOnMainThread();
    }

    public static boolean checkNotOnMainThread() {
        // Same comparison as isOnMainThread, written out inline.
        final boolean isOnMain = Looper.myLooper() == Looper.getMainLooper();
        if (isOnMain) {
            throw new IllegalStateException("On main thread when we should NOT be theres!");
        }
        return true;
    }
}
