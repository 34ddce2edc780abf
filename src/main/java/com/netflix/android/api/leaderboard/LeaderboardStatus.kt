/*
 * Result codes for leaderboard calls, each with a fixed, non-contiguous number (1002 and 1007 are
 * absent), so convert by value rather than ordinal.
 */
package com.netflix.android.api.leaderboard

enum class LeaderboardStatus(val value: Int) {
    OK(0),
    ERROR_UNKNOWN(1000),
    ERROR_UNKNOWN_LEADERBOARD(1001),
    ERROR_NETWORK(1003),
    ERROR_PLATFORM_NOT_INITIALIZED(1004),
    ERROR_USER_PROFILE_NOT_SELECTED(1005),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(1006),
    ERROR_IO(1008),
    ERROR_INTERNAL(1009),
    ERROR_VALIDATION(1010),
    ERROR_ENTRY_NOT_FOUND(2000);
}
