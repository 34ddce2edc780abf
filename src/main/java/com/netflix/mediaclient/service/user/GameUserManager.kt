/*
 * Declares the profile and account operations the SDK's screens call, with default adapters that
 * let one UserCallback serve all of them. profiles is allProfiles with null entries dropped, and
 * is null when allProfiles is null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

/**
 * The user agent as the SDK's screens use it: the account's profiles, the current one, and
 * selecting a profile, refreshing the profiles and logging out, each told through a callback.
 */
interface GameUserManager : Agent {
    val currentProfile: UserProfile?
    val allProfiles: Array<UserProfile?>?

    val profiles: List<UserProfile>? get() = allProfiles?.filterNotNull()

    fun selectProfile(profileId: String?, pin: String?, selectProfileCallback: UserAgentCallback?)

    fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?)

    fun refreshProfiles(callback: UserCallback) {
        // Adapts to the refresh callback, passing on only the status and dropping the account
        // data.
        refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onRefreshComplete(userAccountLeaf: AccountData?, status: Status) {
                callback.onRefreshProfilesComplete(status)
            }
        })
    }

    fun logoutUser(callback: UserAgentCallback?)

    fun logout(callback: UserCallback) {
        // Works because UserCallback is a UserAgentCallback through ProfileChangeCallback.
        logoutUser(callback)
    }

    /** Told when a profile change completes. */
    open class ProfileChangeCallback : UserAgentCallback()

    /** Told when a profile change, a refresh of the profiles or a logout completes. */
    open class UserCallback : ProfileChangeCallback() {
        /**
         * Does nothing by default, so subclasses override only the outcomes they need.
         */
        open fun onRefreshProfilesComplete(status: Status) {
        }
    }
}
