/*
 * The private constructor makes from the only way to build a token, so every instance has passed
 * the blank check.
 */
package com.netflix.games.messaging

import com.netflix.games.Outcome

/**
 * The device's push token, never blank.
 */
@JvmInline
value class MessagingToken private constructor(val value: String) {
    interface Reason {
        data object Blank : Reason
    }

    companion object {
        @JvmStatic
        fun from(value: String): Outcome<MessagingToken, Reason> = when {
            // Empty and whitespace-only text both fail, since isBlank ignores spaces.
            value.isBlank() -> Outcome.Failure(Reason.Blank)
            else -> Outcome.Success(MessagingToken(value))
        }

        /** The token as logs show it: its first characters and its length. */
        @JvmStatic
        fun toLogString(value: String): String = "${value.take(4)}...(${value.length})"
    }
}
