/*
 * Fans one user event out to all listeners in a single posted task. They run later on the
 * handler's thread, in the set's iteration order.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler

/**
 * Tells the user agent's listeners, through the agent's handler.
 */
object UserStatusNotifier {
    @JvmStatic
    fun notifyLogin(handler: Handler, listeners: Set<UserStatusListener>) {
        // The set is read when the task runs, not when it is posted.
        handler.post { listeners.forEach { it.onLogin() } }
    }

    @JvmStatic
    fun notifyLogout(handler: Handler, listeners: Set<UserStatusListener>, logoutReason: UserAgent.LogoutReason) {
        handler.post { listeners.forEach { it.onLogout(logoutReason) } }
    }

    @JvmStatic
    fun notifyProfileChange(handler: Handler, listeners: Set<UserStatusListener>, success: Boolean) {
        handler.post { listeners.forEach { it.onProfileChange(success) } }
    }
}
