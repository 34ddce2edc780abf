/*
 * Turns a count of shown activities into a visible or hidden signal for listeners. The first
 * increment reports visible at once. Reaching zero schedules a check on the main looper 500 ms
 * later, so a quick switch between activities reports nothing. Listeners are called in the order
 * they registered, and registering the same one twice has no effect.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

object UiVisibilityManager {
    private var uiVisible = false
    /**
     * Starts false like uiVisible, so listeners hear nothing until the first increment.
     */
    private var lastNotifiedVisible = false
    private var activityCounter = 0
    private val listeners = LinkedHashSet<UiVisibilityListener>()

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners += listener
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners -= listener
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            uiVisible = true
            notifyListenersIfChanged()
        }

        activityCounter++

        Log.d("UiVisibilityManager", "Set activityCounter $activityCounter")
    }

    fun decrementActivityCounter() {
        activityCounter--

        Log.d("UiVisibilityManager", "Set activityCounter $activityCounter")

        // The hidden state is reported after a delay, once the counter is still zero.
        if (activityCounter == 0) {
            // For example, the count drops to 0 at time t and rises to 1 at t+200 ms. The check at
            // t+500 ms then sees 1 and does nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                notifyIfCounterZero()
            }, 500)
        }
    }

    private fun notifyIfCounterZero() {
        if (activityCounter == 0) {
            uiVisible = false
            notifyListenersIfChanged()
        }
    }

    private fun notifyListenersIfChanged() {
        // Only an actual change reaches listeners, so repeated hidden or visible states are not
        // reported again.
        val wasChange = uiVisible != lastNotifiedVisible
        if (wasChange) {
            Log.d("UiVisibilityManager", "notifyUiVisibility: notifyUiVisible $uiVisible")
            lastNotifiedVisible = uiVisible
            listeners.forEach {
                it.onNetflixUiVisibilityChange(uiVisible)
            }
        }
    }

    fun interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }
}
