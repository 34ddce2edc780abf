/*
 * Status of a whole getPlayerIdentities call, apart from the per-player statuses.
 */
package com.netflix.android.api.player

enum class RequestStatus {
    OK,
    ERROR_NETWORK,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_LIMIT_EXCEEDED,
    ERROR_UNKNOWN
}
