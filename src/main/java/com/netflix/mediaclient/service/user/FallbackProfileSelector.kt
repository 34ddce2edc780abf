/*
 * Overrides ProfileSelector.selectProfile to choose a profile without any request. The profile
 * must be in the user agent's list and must already have been a message-security user, as
 * MslAgentImpl records. On success it reuses onProfileSelected, so the stored user, the listeners
 * and the callback change as they do for an online switch. The profile keeps whatever token it
 * already had.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent

/**
 * Selects a profile without the server (when it cannot be reached): only a profile whose
 * credentials the message-security layer already holds can be selected.
 */
class FallbackProfileSelector(handler: Handler, userAgent: UserAgentImpl, mslAgent: MslAgent, loggingAgent: LoggingAgent) :
    ProfileSelector(handler, userAgent, mslAgent, loggingAgent) {

    override fun selectProfile(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = findProfile(profileId)
        when {
            profile == null -> done(Statuses.SWITCH_PROFILE_UNKNOWN_ID, profileId, null, null, callback)
            !mslAgent.isProfileKnown(profile.profileGuid) -> done(Statuses.SWITCH_PROFILE_OFFLINE_IDS_MISSING, profileId, null, null, callback)
            else -> {
                Log.i(TAG, "selecting known profile ${profile.profileGuid} offline")
                // Posted so the callback runs on the handler thread, as it does for done.
                handler.post { onProfileSelected(profile, callback) }
            }
        }
    }

    private companion object {
        const val TAG = "nf_userAgent_selectProfileOffline"
    }
}
