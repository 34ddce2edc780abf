/*
 * Static, non-instantiable helper; isDestroyed checks for null before asking the activity, so it
 * never calls into a null reference.
 */
package com.netflix.mediaclient.service.deviceauth.util;

import android.app.Activity;

/**
 * Activity state checks.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * A missing activity counts as destroyed.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
