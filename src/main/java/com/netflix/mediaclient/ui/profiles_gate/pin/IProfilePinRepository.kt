/*
 * Selects a profile with its PIN once the platform's GameUserManager agent is ready, answering
 * through a callback.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Selects a profile with its PIN; the callback gets the status and the profile current after it.
 */
interface IProfilePinRepository {
    fun selectProfile(profile: String, pin: String, callback: (Status, UserProfile?) -> Unit)
}

/**
 * Waits for the user agent, then selects through it (SelectProfileListener).
 */
class ProfilePinRepository : IProfilePinRepository {
    override fun selectProfile(profile: String, pin: String, callback: (Status, UserProfile?) -> Unit) {
        // Every call registers its own listener holding the guid, PIN and callback; the selection
        // waits until the platform reports the agent.
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, SelectProfileListener(profile, pin, callback))
    }
}
