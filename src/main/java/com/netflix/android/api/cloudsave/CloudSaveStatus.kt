/*
 * Declaration order and value differ because the codes skip numbers (1001, 1002 and 1007 are
 * absent here). For example, ERROR_NETWORK has ordinal 3 but value 1003, so raw codes must be
 * matched against value, not ordinal.
 */
package com.netflix.android.api.cloudsave

/**
 * value is the numeric status code. The codes shared with the other features follow
 * LeaderboardStatus (1000 unknown, 1003 network, 1004 to 1006 platform and profile, 1008 to 1010
 * io, internal, validation); the slot errors take 2000 on.
 */
enum class CloudSaveStatus(val value: Int) {
    OK(0),
    SLOT_CONFLICT(1),
    ERROR_UNKNOWN(1000),
    ERROR_NETWORK(1003),
    ERROR_PLATFORM_NOT_INITIALIZED(1004),
    ERROR_USER_PROFILE_NOT_SELECTED(1005),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(1006),
    ERROR_IO(1008),
    ERROR_INTERNAL(1009),
    ERROR_VALIDATION(1010),
    ERROR_UNKNOWN_SLOT_ID(2000),
    ERROR_SIZE_LIMIT_EXCEEDED(2001),
    ERROR_SLOT_LIMIT_EXCEEDED(2002);
}
