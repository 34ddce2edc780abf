/*
 * Every method answers through its onResponse rather than a return value, so callers act inside
 * that callback.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The profiles gate's access to the user: its profiles, refreshing them, selecting one, logout.
 */
interface ProfilesGateRepository {
    fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit)

    fun logout(onResponse: (Status, String?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    /**
     * The third callback value reaches the view model's error event as the localized message.
     */
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status?, UserProfile?, String?) -> Unit)
}
