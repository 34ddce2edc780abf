package com.netflix.games.achievements.uiInfra.api.models

import java.util.Date

/**
 * Interface representing status of achievement.
 */
sealed interface AchievementState : Comparable<AchievementState> {

    interface AchievementComparator {
        companion object {
            /**
             * The result is negative when e sorts first. The order is: unlocked with a date,
             * newest first; then unlocked with no date; then locked visible; then locked hidden.
             */
            fun compare(e: AchievementState, other: AchievementState): Int {
                // Unlocked always sorts before Locked
                val isUnlocked = e is Unlocked
                if (isUnlocked && other is Locked) {
                    return -1
                }
                val isLocked = e is Locked
                if (isLocked && other is Unlocked) {
                    return 1
                }

                if (e is Unlocked && other is Unlocked) {
                    val unlockedDate = e.unlockedDate
                    val otherUnlockedDate = other.unlockedDate
                    // Two unlocked states with no date tie, and the caller then falls back to its
                    // own tie-breaker.
                    if (unlockedDate == null && otherUnlockedDate == null) {
                        return 0
                    } else if (unlockedDate == null) {
                        return 1
                    } else if (otherUnlockedDate == null) {
                        return -1
                    }

                    // More recent dates sort first
                    return -1 * unlockedDate.compareTo(otherUnlockedDate)
                } else if (e is Locked && other is Locked) {
                    // The lock type is ignored, so locked states rank only by hidden.
                    if (e.hidden == other.hidden) {
                        return 0
                    }
                    // Hidden achievements sort after visible ones
                    return if (e.hidden) 1 else -1
                }
                // This is reached only when neither state is Unlocked or Locked, so it returns a
                // tie.
                return 0
            }
        }
    }

    /**
     * Compares the instantiated [AchievementState] with [other] state
     */
    fun compareState(other: AchievementState): Int

    /**
     * Data class representing an achievement state that is locked.
     *
     * @property type the type of lock applied to the achievement.
     * @property hidden whether this achievement is hidden.
     */
    data class Locked(
        val type: LockType = LockType.Unspecified,
        val hidden: Boolean = false
    ) : AchievementState {
        /**
         * Both compareTo and compareState delegate to the same comparator, so the two orderings
         * always agree.
         */
        override fun compareTo(other: AchievementState): Int {
            return compareState(other)
        }

        override fun compareState(other: AchievementState): Int {
            return AchievementComparator.compare(this, other)
        }
    }

    /**
     * Data class representing an achievement state that is unlocked.
     *
     * @property unlockedDate the date the achievement was unlocked, may be {@code null}.
     * @property isNotified whether the user of this achievement was notified that it was unlocked.
     */
    data class Unlocked(
        val unlockedDate: Date?,
        val isNotified: Boolean
    ) : AchievementState {
        override fun compareTo(other: AchievementState): Int {
            return compareState(other)
        }

        override fun compareState(other: AchievementState): Int {
            return AchievementComparator.compare(this, other)
        }
    }
}
