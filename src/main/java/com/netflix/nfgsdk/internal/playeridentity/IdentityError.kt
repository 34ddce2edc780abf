package com.netflix.nfgsdk.internal.playeridentity

/**
 * Errors while interacting with Player Identity
 */
enum class IdentityError {
    /**
     * Ok marks success; every other value is a failure kind.
     */
    Ok,
    Unknown,
    NetworkError,
    ModerationError,
    UnavailableError,
    ValidationError,
    ServerInternalError,
    ServerUnavailableError,
}
