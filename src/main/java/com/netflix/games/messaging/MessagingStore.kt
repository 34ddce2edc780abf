/*
 * Persists the push token as a plain string preference. Saving unwraps the token and returns
 * Success, while loading checks the stored text again through MessagingToken.from, so only
 * non-blank text comes back as a token.
 */
package com.netflix.games.messaging

import android.content.Context
import com.netflix.games.Outcome
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Keeps the push token in the preference nf_push_token, from which it is sent again at start, on
 * the platform's init and after a profile change.
 */
internal class MessagingStore(private val context: Context) {

    fun saveMessagingToken(messagingToken: MessagingToken): Outcome<Unit, Nothing> =
        Outcome.Success(PreferenceUtils.putStringPref(context, PUSH_TOKEN_KEY, messagingToken.value))

    /** Fails with Blank when no token is stored. */
    fun loadMessagingToken(): Outcome<MessagingToken, MessagingToken.Reason> =
        MessagingToken.from(PreferenceUtils.getStringPref(context, PUSH_TOKEN_KEY, ""))

    companion object {
        private const val PUSH_TOKEN_KEY = "nf_push_token"
    }
}
