/*
 * Implemented by whoever wants every user change. UserStatusNotifier calls these methods from a
 * task posted to a Handler.
 */
package com.netflix.mediaclient.service.user

/**
 * Hears the user agent's sign-ins, logouts and profile changes, on the main thread.
 */
interface UserStatusListener {
    fun onLogin()

    fun onLogout(logoutReason: UserAgent.LogoutReason)

    fun onProfileChange(success: Boolean)
}
