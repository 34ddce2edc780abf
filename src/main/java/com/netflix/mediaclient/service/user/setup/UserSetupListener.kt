/*
 * Receives the status that UserSetupTask.start passes on from its chosen init handler.
 */
package com.netflix.mediaclient.service.user.setup

import com.netflix.mediaclient.android.app.Status

/**
 * Told when the user agent's setup at start is done.
 */
interface UserSetupListener {
    fun onUserSetupComplete(status: Status)
}
