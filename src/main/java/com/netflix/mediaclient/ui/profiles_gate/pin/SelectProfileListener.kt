/*
 * Connects an agent-ready notification for GameUserManager to a PIN-checked profile selection, and
 * reports back through one (Status, UserProfile?) callback. If the agent cannot be obtained, the
 * callback receives NGP_PLATFORM_NOT_CREATED and no profile. Otherwise selectProfile runs on the
 * agent, and its completion is forwarded with the resulting status.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

internal class SelectProfileListener(
        private val profile: String,
        private val pin: String,
        private val callback: (Status, UserProfile?) -> Unit
) : AgentReadyListener<GameUserManager> {
    override fun onFailed() {
        Log.e(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        callback(Statuses.NGP_PLATFORM_NOT_CREATED, null)
    }

    override fun onReady(agent: GameUserManager) {
        agent.selectProfile(profile, pin, object : GameUserManager.ProfileChangeCallback() {
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                super.onProfileChangeComplete(status, userId, name, localizedMessage)
                // The profile is read from the agent after the change completes, not built from
                // userId or name, so on failure it is whatever profile the agent still holds.
                callback(status, agent.currentProfile)
            }
        })
    }

    companion object {
        private const val TAG = "ProfilePinRepository"
    }
}
