/*
 * Tracks which activities are started to decide whether the app is in the foreground, and notifies
 * registered listeners on each transition. onActivityStarted and onActivityStopped keep a set of
 * activity hash codes. The foreground event fires when that set goes from empty to non-empty, and
 * the background event fires when its last entry is removed. A separate counter of started
 * SdkBaseActivity instances drives onUiShown and onUiHidden for UI listeners. The created, resumed
 * and destroyed callbacks update only the activity count and a weak reference to the current
 * activity.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.visibility.SdkUiVisibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppState monitors the foreground state and notifies all interested parties.
 *
 */
public final class AppVisibilityMonitor extends ActivityLifecycleAdapter implements AppVisibility, SdkUiVisibility {
    /**
     * Created activities not yet destroyed, starting at one.
     */
    private final AtomicInteger activityCount = new AtomicInteger(1);
    /**
     * Hash codes of started activities
     */
    private final Set<Integer> startedActivities = new HashSet<Integer>();

    /**
     * Held weakly, so this field does not by itself keep the activity reachable; it is replaced on
     * each create and resume.
     */
    private WeakReference<Activity> currentActivity;


    /**
     * Starts of SdkBaseActivity instances minus their stops; the step from 0 to 1 fires onUiShown,
     * and the step down to 0 or below fires onUiHidden.
     */
    private final AtomicInteger visibleSdkActivityCount = new AtomicInteger();

    /**
     * Foreground listeners, kept free of duplicates by addListener and called in the order they
     * were added.
     */
    private final List<Listener> listeners = Collections.synchronizedList(new ArrayList<Listener>
            ());

    /**
     * UI listeners for SDK activity visibility, deduplicated by addUiListener.
     */
    private final List<SdkUiVisibility.UiListener> sdkListeners = Collections
            .synchronizedList(new ArrayList<SdkUiVisibility.UiListener>());

    public AppVisibilityMonitor(PlatformClientContext sdkContext) {
        Log.info("nf_appVisible", "AppStateChanged:: Changing app state from none to " +
                "foreground");
        // Initialises the given platform client context; the monitor keeps no reference to it
        // afterwards.
        sdkContext.initialize();
    }

    /**
     * The flag says whether the started set was non-empty before this stop; listeners hear
     * onAppInBackground only if it is true and the set is now empty.
     */
    private void sendAppInBackgroundEvent(boolean notifyListeners) {
        if (notifyListeners) {
            Log.info("nf_appVisible", "Application was in foreground, send AppInBackgroundEvent");
        } else {
            Log.info("nf_appVisible", "Application was already in background, do NOT send event");
            return;
        }

        // Example: with A and B started, stopping A leaves {B}, so no event is sent; stopping B
        // then empties the set and every listener is called.
        if (!isInForeground()) {
            for (final Listener listener : listeners) {
                Log.verboseFormat("nf_appVisible", "sendAppInBackgroundEvent:: listener: %s ",
                        listener.getClass().getSimpleName());
                listener.onAppInBackground(this);
            }
        }
    }

    /**
     * The flag is true only when the started set was empty before this start.
     */
    private void sendAppInForegroundEvent(boolean notifyListeners) {
        if (notifyListeners) {
            Log.info("nf_appVisible", "Application was in background, send AppInForegroundEvent");
        } else {
            Log.info("nf_appVisible", "Application was already in foreground, do NOT send event");
            return;
        }

        // Because onActivityStarted adds the activity before calling here, this check passes once
        // that add has happened.
        if (isInForeground()) {
            for (final Listener listener : listeners) {
                listener.onAppInForeground(this);
            }
        }
    }

    @Override
    public int getActivityCount() {
        return activityCount.get();
    }

    @Override
    public boolean hasVisibleSdkActivities() {
        return visibleSdkActivityCount.get() > 0;
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null if no activity has been created or resumed yet, or if the referenced
        // activity has been garbage collected.
        return currentActivity != null ? currentActivity.get() : null;
    }

    @Override
    public void addListener(final Listener listener) {
        // Duplicates are detected with equals, so a listener added twice is still called once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isInForeground() {
        // Foreground means at least one started activity has not yet been stopped; the activity
        // count plays no part in this.
        boolean inForeground = !startedActivities.isEmpty();
        Log.verboseFormat("nf_appVisible", "isApplicationInForeground: %b", inForeground);
        return inForeground;
    }

    @Override
    public boolean isInBackground() {
        return !isInForeground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The counter starts at one, so after the first creation getActivityCount returns two.
        activityCount.incrementAndGet();
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Each destroy undoes one creation increment.
        activityCount.decrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        Log.debug("nf_appVisible", "onActivityPaused " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Resuming makes this the current activity even if another activity was created after it.
        currentActivity = new WeakReference<Activity>(activity);
        Log.debug("nf_appVisible", "onActivityResumed " + activity.getClass().getCanonicalName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.debugFormat("nf_appVisible", "onActivityStarted %s", activity.getClass().getCanonicalName());
        // Activities are keyed by hashCode, so a repeated start of the same activity, for example
        // through notifyActivityStarted, changes nothing and sends no events.
        if(startedActivities.contains(activity.hashCode())){
            Log.debugFormat("nf_appVisible", "onActivityStarted %s alreadyDone", activity.getClass().getCanonicalName());
            return;
        }
        //Handle SDK Activity visibility
        if (activity instanceof SdkBaseActivity) {
            Log.info("nf_appVisible", "visible mSdkActivitiesVisibleCount = " +
                    visibleSdkActivityCount.get());
            // Visibility is read before the increment, so only the step from 0 to 1 notifies UI
            // listeners; a second SDK activity that starts with the count at 1 moves it to 2
            // silently.
            boolean isVisible = visibleSdkActivityCount.get() > 0 ? true : false;
            visibleSdkActivityCount.incrementAndGet();
            if (isVisible) {
                Log.info("nf_appVisible", "sendNetflixUiChange: SDK UI from visible to visible");
            } else {
                Log.info("nf_appVisible", "sendNetflixUiChange: " +
                        "mSdkActivitiesVisibleCount SDK UI (activity) from hidden to visible");
                for (final SdkUiVisibility.UiListener listener : sdkListeners) {
                    listener.onUiShown();
                }
            }
        }

        // This must be read before the add: an empty set here means this start moves the app from
        // background to foreground.
        final boolean isAppStateChanged = startedActivities.isEmpty();
        startedActivities.add(activity.hashCode());
        sendAppInForegroundEvent(isAppStateChanged);

        // The state manager is told about every new start, after the listeners have been notified.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.debugFormat("nf_appVisible", "onActivityStopped %s", activity.getClass().getCanonicalName());

        //Handle SdkActivity visibility
        if (activity instanceof SdkBaseActivity) {
            Log.info("nf_appVisible", "hidden mSdkActivitiesVisibleCount = " +
                    visibleSdkActivityCount.get());
            // The count is decremented first and then checked: 2 to 1 is silent, while 1 to 0
            // notifies onUiHidden.
            visibleSdkActivityCount.decrementAndGet();
            boolean isHidden = visibleSdkActivityCount.get() > 0 ? true : false;
            if (isHidden) {
                Log.debugFormat("nf_appVisible", "sendNetflixUiChange: SDK UI from hidden to hidden?");
            } else {
                Log.info("nf_appVisible", "sendNetflixUiChange: " +
                        "mSdkActivitiesVisibleCount SDK UI " +
                        "(activity) from visible to hidden, report");
                for (final SdkUiVisibility.UiListener listener : sdkListeners) {
                    listener.onUiHidden();
                }
            }
        }

        // Read before the removal; any non-empty set passes true, and sendAppInBackgroundEvent
        // then checks whether the removal emptied it.
        final boolean isAppStateChanged = startedActivities.size() > 0;
        startedActivities.remove(activity.hashCode());

        sendAppInBackgroundEvent(isAppStateChanged);
    }

    @Override
    public void notifyActivityStarted(Activity activity) {
        // Goes through the same path as the lifecycle callback, so the hashCode check ignores an
        // activity already recorded as started.
        onActivityStarted(activity);
    }

    @Override
    public void addUiListener(SdkUiVisibility.UiListener listener) {
        // Uses the same equals-based deduplication as addListener.
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }
}
