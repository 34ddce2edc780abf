/*
 * Counts started NetflixActivity instances and, when the last one stops without finishing,
 * remembers its name so that a later start of some other activity can launch it again. Lifecycle
 * code must pair onNetflixActivityStart with onNetflixActivityStop for the count to hold.
 * onNetflixActivityCreate and onNetflixActivityExplicitFinish clear the remembered name, so
 * nothing is relaunched after a new screen opens or one is closed on purpose. onCheckUserAuth
 * reads the caller's manifest launch mode once and leaves restoring on only for singleTask. All
 * callers share this state, and only the counter is atomic.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps track of the state of NetflixActivities using onStart/onStop events.  Only one instance of this class will exists for the process.
 */
object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"
    /**
     * A stop without a matching start pushes this below zero; the isTracking check in
     * onNetflixActivityStop keeps that case from recording a name.
     */
    private val startedCount: AtomicInteger = AtomicInteger(0)
    val isNetflixUiShown: Boolean get() = startedCount.get() > 0
    /**
     * Unknown means no activity is waiting to be restored.
     */
    private var lastActivityName = NetflixActivityName.Unknown
    /**
     * Starts as true, so restoring works before onCheckUserAuth has run and after a failed lookup.
     */
    private var shouldRestore = true
    /**
     * Set only after a successful lookup, so a NameNotFoundException lets the next call try again.
     */
    private var authChecked = false

    fun onAnyActivityStart(activity: Activity) {
        Log.e(TAG, "restoreNetflixActivityIfNeeded " + activity + " " + shouldRestore)
        if (shouldRestore) {
            // Only the start of an activity that is not a NetflixActivity triggers a restore, and
            // only while a name is pending.
            if (activity !is NetflixActivity && lastActivityName != NetflixActivityName.Unknown) {
                Log.e(TAG, "restoreNetflixActivityIfNeeded will restore $lastActivityName")
                // The name is cleared before launching, so a later non-Netflix start does not
                // launch the same screen again.
                val nameToStart = lastActivityName
                lastActivityName = NetflixActivityName.Unknown
                when (nameToStart) {
                    NetflixActivityName.SdkAuthActivity -> {
                        Log.e(TAG, "restoreNetflixActivityIfNeeded starting SdkAuthActivity")
                        SdkAuthActivity.startSdkAuthActivity(activity)
                    }

                    // A pending IdentityActivity is brought back as the profiles gate.
                    NetflixActivityName.ProfilesGateActivity, NetflixActivityName.IdentityActivity -> {
                        Log.e(TAG, "restoreNetflixActivityIfNeeded starting ProfilesGateActivity")
                        ProfilesGateActivity.startProfilesGatesActivity(activity)
                    }

                    NetflixActivityName.SdkErrorActivity -> {
                        Log.e(TAG, "restoreNetflixActivityIfNeeded starting SdkErrorActivity")
                        SdkErrorActivity.startSdkErrorActivity(activity, null)
                    }

                    NetflixActivityName.MenuActivity -> {
                        Log.e(TAG, "restoreNetflixActivityIfNeeded starting NetflixMenuSettingsActivity")
                        MenuActivity.startMenuSettingsActivity(activity)
                    }

                    else -> {
                        // ExternalLinkActivity, AchievementsActivity and Unknown land here, and
                        // their pending name has already been cleared.
                        Log.e(TAG, "restoreNetflixActivityIfNeeded couldn't restore unknown activity.")
                    }
                }
            } else {
                Log.e(TAG, "restoreNetflixActivityIfNeeded not starting anything.")
            }
        }
    }

    fun onCheckUserAuth(activity: Activity) {
        if (authChecked) {
            return
        }
        try {
            val pm: PackageManager = activity.packageManager
            val componentName: ComponentName = activity.componentName
            val info = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            Log.e(TAG, "launchMode=" + info.launchMode)
            // For example, singleTask gives true, while standard gives false; authChecked then
            // blocks further checks, so restoring stays off for the rest of the process.
            shouldRestore = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            authChecked = true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, e, "onCheckUserAuth")
        }
    }

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        Log.e(TAG, "onNetflixActivityCreate " + netflixActivity.netflixActivityName)
        // Opening any Netflix screen cancels a pending restore.
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        Log.e(TAG, "onNetflixActivityExplicitFinish clearing $netflixActivityName")
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        startedCount.getAndIncrement()
        Log.e(TAG, "onNetflixActivityStart " + netflixActivity.netflixActivityName + " " + startedCount.get())
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Sampled before the decrement, so it tells whether this stop had a start to balance.
        val isTracking = startedCount.get() > 0
        Log.e(TAG, "onNetflixActivityStop " + isTracking + " " + netflixActivity.netflixActivityName + " " + netflixActivity.isFinishing)
        startedCount.getAndDecrement()
        // For example, with one started activity stopping without finishing, isTracking is true
        // and the count drops from 1 to 0, so the name is kept. With two started, the count goes
        // from 2 to 1 and nothing is kept. A finishing activity is never kept.
        if (isTracking && startedCount.get() <= 0 && !netflixActivity.isFinishing) {
            Log.e(TAG, "onNetflixActivityStop remembering last activity " + netflixActivity.netflixActivityName)
            lastActivityName = netflixActivity.netflixActivityName
        }
        Log.e(TAG, "onNetflixActivityStop " + netflixActivity.netflixActivityName + " " + startedCount.get())
    }

    // Identifies which Netflix activity was last shown, so it can be restored.
    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        ExternalLinkActivity,
        AchievementsActivity,
        Unknown
    }
}
