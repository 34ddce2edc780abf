/*
 * Outcome codes for fetching an auto-login token from the backend.
 */
package com.netflix.nfgsdk.internal.autologin

internal enum class AutoLoginStatus {
    Ok,
    Unknown,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
}
