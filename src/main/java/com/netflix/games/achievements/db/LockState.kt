/*
 * Two lock states, each carrying the isLocked boolean it stands for.
 */
package com.netflix.games.achievements.db

enum class LockState(val isLocked: Boolean) {
    UNLOCKED(isLocked = false),
    LOCKED(isLocked = true),
}
