/*
 * Process-wide int holder; @Volatile makes a reason written on one thread visible to readers on
 * any other.
 */
package com.netflix.mediaclient.service

/**
 * Why the user is being logged out, set before the logout request is sent (a
 * UserAgent.LogoutReason value; 0 until a logout starts).
 */
object LogoutState {
    @Volatile
    private var logoutReason = 0

    @JvmStatic
    fun setLogoutReason(reason: Int) {
        logoutReason = reason
    }

    @JvmStatic
    fun getLogoutReason(): Int = logoutReason
}
