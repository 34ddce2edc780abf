/*
 * Wraps a player id string in an inline value class. Its private constructor leaves parse as the
 * only way to build one, and parse rejects empty or whitespace-only input as Reason.Blank.
 */
package com.netflix.games.player

import com.netflix.games.Outcome

@JvmInline
value class PlayerId private constructor(val id: String) {
    interface Reason {
        data object Blank : Reason
    }

    companion object {
        @JvmStatic
        fun parse(value: String): Outcome<PlayerId, Reason> = when {
            value.isBlank() -> Outcome.Failure(Reason.Blank)
            else -> Outcome.Success(PlayerId(value))
        }
    }
}
