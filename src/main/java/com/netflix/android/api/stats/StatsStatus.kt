/*
 * Values skip numbers, so ordinal differs from value: ERROR_NETWORK has ordinal 2 and value 1003.
 * ERROR_UNAVAILABLE and ERROR_TIMED_OUT exist here but not in CloudSaveStatus.
 */
package com.netflix.android.api.stats

/**
 * value is the numeric status code. The codes shared with the other features follow
 * LeaderboardStatus; the stat errors take 2000 on.
 */
enum class StatsStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1000),
    ERROR_NETWORK(1003),
    ERROR_PLATFORM_NOT_INITIALIZED(1004),
    ERROR_USER_PROFILE_NOT_SELECTED(1005),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(1006),
    ERROR_INTERNAL(1009),
    ERROR_UNAVAILABLE(1011),
    ERROR_TIMED_OUT(1012),
    ERROR_UNKNOWN_STAT(2000),
    ERROR_ARCHIVED_STAT(2001),
    ERROR_STAT_VALUE_NOT_FOUND(2002);
}
