/*
 * Immutable holder built once in the platform's initialize around its visibility monitor, which
 * getStateTracker then returns unchanged.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.AppVisibility;

/**
 * The app-wide parts the platform shares with the SDK: the tracker of the app's foreground and
 * background state.
 */
public final class AppComponents {
    private final AppVisibility stateTracker;

    public AppComponents(AppVisibility stateTracker) {
        this.stateTracker = stateTracker;
    }

    public AppVisibility getStateTracker() {
        return stateTracker;
    }
}
