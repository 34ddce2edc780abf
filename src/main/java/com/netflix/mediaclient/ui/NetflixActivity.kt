/*
 * Hooks each screen's lifecycle into NetflixActivityStateManager and UiVisibilityManager.
 * Creation, start and stop are reported to the state manager, and start and stop raise and lower
 * the visibility counter in pairs.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.netflix.mediaclient.Log

/**
 * Base of the SDK's screens: each names itself for the state manager, which reopens the last one
 * hidden (stopped without finishing) when another activity of the game starts, and counts
 * towards the SDK UI being visible while it is started.
 */
abstract class NetflixActivity : AppCompatActivity() {
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate $netflixActivityName")
        NetflixActivityStateManager.onNetflixActivityCreate(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, and onStop mirrors it after super.onStop, so the counter rises
        // once per start and falls once per stop.
        NetflixActivityStateManager.onNetflixActivityStart(this)
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
        UiVisibilityManager.decrementActivityCounter()
    }

    /**
     * A screen closed on purpose is not one to reopen.
     */
    override fun finish() {
        // Recorded before super.finish, so the name is marked as finished before the activity goes
        // on to stop.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
        super.finish()
    }

    companion object {
        private const val TAG = "NetflixActivity"
    }
}
