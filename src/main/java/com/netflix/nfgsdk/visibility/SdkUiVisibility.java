/*
 * Declares two ways to learn about SDK screen visibility: polling through hasVisibleSdkActivities,
 * and being told of changes through UiListener.
 */
package com.netflix.nfgsdk.visibility;

/**
 * Whether any of the SDK's own screens is showing, and who is told when that changes.
 */
public interface SdkUiVisibility {
    interface UiListener {
        void onUiShown();

        void onUiHidden();
    }

    boolean hasVisibleSdkActivities();

    void addUiListener(UiListener listener);
}
