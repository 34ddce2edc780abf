package com.netflix.mediaclient.android.app;

import android.app.Activity;

/**
 * Notification when application state changes.
 *
 */
public interface AppVisibility {
    /**
     * Interface definition for a callback to be invoked.
     */
    interface Listener {
        /**
         * Methods get invoked when the application
         * moves from the foreground to the background.
         */
        void onAppInBackground(AppVisibility appState);

        /**
         * Methods get invoked when the application
         * moves from the background to the foreground.
         */
        void onAppInForeground(AppVisibility appState);
    }

    /**
     * The total number of activities.
     *
     * @return The total number of activities.
     */
    int getActivityCount();

    /**
     * Calculates application foreground state based on started activities.
     * @return <code>true</code> if any activity has been started else <code>false</code>
     */
    boolean isInForeground();

    /**
     * Always the opposite of isInForeground.
     */
    boolean isInBackground();

    /**
     * Handles the activity as if it had just been started.
     */
    void notifyActivityStarted(Activity activity);

    /**
     * Returns the last activity created or resumed, if it is still referenced.
     *
     * @return current activity
     */
    Activity getCurrentActivity();

    /**
     * Adds application foreground state listener.
     */
    void addListener(final Listener listener);
}
