/*
 * Wraps the game user manager agent in four callback-based operations for the profile gate:
 * listing profiles, logging out, refreshing profiles and selecting a profile. Each call registers
 * a ready listener with the platform provider for that agent. Once the agent is ready, the
 * operation either answers at once (the profile list) or forwards to the agent and passes the
 * agent's completion callback on to the caller. If the agent cannot be obtained, every operation
 * logs an error and reports the platform-not-created status with empty or null payloads.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class ProfilesGateRepositoryImpl : ProfilesGateRepository {
    override fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // A null profiles collection becomes an empty list, so a successful response
                    // here never carries null. Otherwise toList hands the caller a new list.
                    onResponse(Statuses.OK, agent.profiles?.toList() ?: emptyList())
                }

                override fun onFailed() {
                    Log.e(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, emptyList())
                }
            })
    }

    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // The result reaches the caller only through onLogoutComplete, so the caller
                    // waits until the agent reports back.
                    agent.logout(object : GameUserManager.UserCallback() {
                        override fun onLogoutComplete(status: Status, error: String?) {
                            // Calling super first keeps the base callback's own handling before
                            // control returns to the caller.
                            super.onLogoutComplete(status, error)
                            // Status and error text from the agent are passed through unchanged.
                            onResponse(status, error)
                        }
                    })
                }

                override fun onFailed() {
                    Log.e(TAG, "logout NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, null)
                }
            })
    }

    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // Only onRefreshProfilesComplete is overridden, so this status is the only
                    // thing the caller receives. The refreshed list must be fetched again through
                    // getProfilesList.
                    agent.refreshProfiles(object : GameUserManager.UserCallback() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    })
                }

                override fun onFailed() {
                    Log.e(TAG, "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(Statuses.NGP_PLATFORM_NOT_CREATED)
                }
            })
    }

    override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status?, UserProfile?, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.selectProfile(profileGuid, pin, object : GameUserManager.UserCallback() {
                        // The userId and userJson arguments are not forwarded to the caller.
                        override fun onProfileChangeComplete(status: Status, userId: String?, userJson: String?, localizedError: String?) {
                            super.onProfileChangeComplete(status, userId, userJson, localizedError)
                            // The profile is read from the agent's current profile when the call
                            // completes, not built from the callback arguments. After an
                            // unsuccessful change it is whatever the agent holds as current at
                            // that moment.
                            onResponse(status, agent.currentProfile, localizedError)
                        }
                    })
                }

                override fun onFailed() {
                    Log.e(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, null, null)
                }
            })
    }

    companion object {
        /**
         * Tag shared by every error log in this repository.
         */
        const val TAG = "ProfilesGateRepository"
    }
}
