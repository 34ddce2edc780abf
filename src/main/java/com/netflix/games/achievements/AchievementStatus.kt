/*
 * Status codes for achievement requests with numeric values: OK is 0, other errors use 1000 to
 * 1012, and the achievement-specific errors use 2000 and 2001.
 */
package com.netflix.games.achievements

enum class AchievementStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1000),
    ERROR_NETWORK(1003),
    ERROR_PLATFORM_NOT_INITIALIZED(1004),
    ERROR_USER_PROFILE_NOT_SELECTED(1005),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(1006),
    ERROR_INTERNAL(1009),
    ERROR_TIMED_OUT(1011),
    ERROR_UNAVAILABLE(1012),
    ERROR_UNKNOWN_ACHIEVEMENT(2000),
    ERROR_ARCHIVED_ACHIEVEMENT(2001)
}
