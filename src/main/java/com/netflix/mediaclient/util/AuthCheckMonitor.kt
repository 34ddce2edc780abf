/*
 * A process-wide counter that auth code bumps and logs through one static call.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log

/**
 * Counts the auth checks that have ended, whatever their outcome.
 */
object AuthCheckMonitor {
    /**
     * Volatile so other threads read the latest count.
     */
    @Volatile
    @JvmStatic
    var authChecksDone = 0
        private set

    @JvmStatic
    fun onAuthCheckDone() {
        authChecksDone++
        Log.d("nf_authCheckMonitor", "auth check done ($authChecksDone)")
    }
}
