package com.netflix.games.achievements.uiInfra.api.models

/**
 * Interface representing a lock state when an achievement is locked.
 */
sealed interface LockType {
    /** The lock state of this achievement is not important. */
    object Unspecified : LockType
}
