/*
 * Switches the current profile through the server and reports the outcome on the handler's thread.
 * selectProfile finds the id among the user agent's profiles and sends the switch mutation on an
 * IO coroutine. On success it copies the returned token and ids onto the profile and posts
 * onProfileSelected; every other outcome goes through done. Both paths tell the listeners through
 * UserStatusNotifier first and the caller second. FallbackProfileSelector reuses the same lookup
 * and completion methods.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.mediaclient.service.user.errors.ErrorStatusMapper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Selects one of the account's profiles with the server (ProfileSwitch, with the PIN of a locked
 * profile). On success the profile, with the gamer access token the server gives, becomes the
 * current profile and the message-security user, and the listeners hear the change; a refused
 * switch is reported with the status of its reason and the server's message.
 */
open class ProfileSelector(
    protected val handler: Handler,
    protected val userAgent: UserAgentImpl,
    protected val mslAgent: MslAgent,
    protected val loggingAgent: LoggingAgent
) {
    open fun selectProfile(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = findProfile(profileId)
        // An unknown id ends the switch without a request. done still posts, so the callback never
        // runs inside this call.
        if (profile == null) {
            Log.w(TAG, "selectProfile: unknown profile $profileId")
            done(Statuses.SWITCH_PROFILE_UNKNOWN_ID, profileId, null, null, callback)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = mslAgent.graphQLRepository()
                    .mutate(ProfileSwitchMutation(profile.profileGuid, pin), RequestPriority.NORMAL, profile.profileGuid, true)
                // Throws when the answer carries GraphQL errors or no data, which lands in the
                // catch below.
                val result = response.dataAssertNoErrors.ngpProfileSwitch
                val success = result?.onNGPProfileSwitchSuccess
                if (success != null) {
                    // The profile object from the user manager's list is changed in place, so
                    // later readers of that profile see the new token and ids.
                    profile.setGamerAccessToken(success.accessToken.token)
                    profile.gamerProfileId = success.ngpProfile.id
                    profile.loggingId = success.ngpProfile.loggingId
                    handler.post { onProfileSelected(profile, callback) }
                    return@launch
                }
                val failure = result?.onNGPProfileSwitchFailure
                // No result, or a result of neither kind, maps as reason UNKNOWN__, together with
                // the first GraphQL error if there is one.
                val status = ErrorStatusMapper.parseError(
                    failure?.reason ?: NGPProfileSwitchFailureReason.UNKNOWN__,
                    response.errors?.firstOrNull()
                )
                done(status, profile.profileGuid, null, failure?.localizedString?.value, callback)
            } catch (e: Exception) {
                Log.w(TAG, "profileSwitch failed: $e")
                // Exceptions become a status through UserAgentHelper.statusFor, given
                // MSL_SWITCH_PROFILE_FAILED.
                done(UserAgentHelper.statusFor(e, StatusCode.MSL_SWITCH_PROFILE_FAILED), profile.profileGuid, null, null, callback)
            }
        }
    }

    /**
     * Matches on profileGuid; an account with no profiles gives null.
     */
    protected fun findProfile(profileId: String?): UserProfile? =
        userAgent.userManager.profiles?.firstOrNull { it.profileGuid == profileId }

    protected fun onProfileSelected(profile: UserProfile, callback: UserAgentCallback?) {
        Log.i(TAG, "profile selected ${profile.profileGuid}")
        // The message-security user is switched first, which also marks the profile known for
        // later offline selection. Only then do the user manager, logging and listeners hear of
        // it.
        mslAgent.getUserRegistry().setUserId(profile.profileGuid)
        userAgent.userManager.onProfileSelected(profile)
        loggingAgent.reinit()
        UserStatusNotifier.notifyProfileChange(handler, userAgent.listeners, true)
        callback?.onProfileChangeComplete(Statuses.OK, profile.profileGuid, profile.profileName, null)
    }

    /**
     * Reports a failed switch. On the handler thread, listeners are told false, and then the
     * callback gets the status, the id and the server's localized message.
     */
    protected fun done(status: Status, profileId: String?, profileName: String?, localizedError: String?, callback: UserAgentCallback?) {
        Log.i(TAG, "profile not selected $status")
        handler.post {
            UserStatusNotifier.notifyProfileChange(handler, userAgent.listeners, false)
            callback?.onProfileChangeComplete(status, profileId, profileName, localizedError)
        }
    }

    private companion object {
        const val TAG = "nf_userAgent_selectProfile"
    }
}
