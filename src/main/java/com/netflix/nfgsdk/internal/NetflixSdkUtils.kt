/*
 * Builds the SDK state the game sees from the user agent's profile, turning the profile's language
 * into the SDK locale. It also forwards a launch intent's link to consumer logging.
 */
package com.netflix.nfgsdk.internal

import android.content.Intent
import com.netflix.android.api.netflixsdk.Locale
import com.netflix.android.api.netflixsdk.NetflixProfile
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The SDK's helpers for the game: the state handed to it after a sign-in, a profile change or a
 * logout, and the intent it was started with.
 */
object NetflixSdkUtils {
    private const val TAG = "nf_nfgSdkUtils"

    /**
     * The new state: the user agent's activated profile (none when no profile is activated) as
     * the current profile, and the previous state's current profile as the previous one.
     */
    @JvmStatic
    fun createNewSdkState(userAgent: UserAgent, previousState: NetflixSdkState?): NetflixSdkState {
        // A profile that exists but is not activated counts as none, so the new state's current
        // profile is null.
        val profile = if (userAgent.isCurrentProfileActivated) userAgent.currentProfile else null
        // The old state's current profile becomes the new previous one. With no previous state,
        // the previous profile is null.
        return NetflixSdkState(profile?.let { toNetflixProfile(it) }, previousState?.currentProfile)
    }

    private fun toNetflixProfile(profile: UserProfile): NetflixProfile {
        // The game language wins over the primary language, and further down the player ID wins
        // over the profile GUID.
        val language = profile.gameLanguage ?: profile.primaryLanguage
        // ifEmpty below turns each missing part into null. For example, the tag "en-US" gives
        // language en, country US and a null variant.
        val locale = java.util.Locale.forLanguageTag(language ?: "")
        return NetflixProfile(
            profile.gamerProfileId,
            profile.loggingId,
            profile.gamerAccessToken,
            profile.playerId ?: profile.profileGuid,
            Locale(locale.language.ifEmpty { null }, locale.country.ifEmpty { null }, locale.variant.ifEmpty { null })
        )
    }

    /**
     * A game started from a link: the link goes to the consumer logging's context.
     */
    @JvmStatic
    fun handleIntent(intent: Intent?) {
        // A null intent, or one without data, returns before anything is logged.
        val link = intent?.data?.toString() ?: return
        Log.d(TAG, "handleIntent $link")
        Logger.addContext(DeepLinkInput(link, 1.0))
    }
}
