/*
 * Remembers one activity at a time: each set replaces the reference, and get returns null before
 * any set or once the activity has been garbage collected.
 */
package com.netflix.mediaclient.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The game activity the SDK was last handed, kept weakly so a finished activity is not held.
 */
public final class ActivityTracker {
    private WeakReference<Activity> currentActivity;

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }
}
