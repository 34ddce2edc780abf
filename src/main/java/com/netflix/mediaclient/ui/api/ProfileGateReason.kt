package com.netflix.mediaclient.ui.api

/**
 * Describes the reason for the user to land on Profiles Gate.
 */

enum class ProfileGateReason {
    /**
     * Used when no more specific reason applies.
     */
    unknown,

    // Current profile is not complete.
    currentProfileIncomplete,

    // Current profile has been deleted elsewhere.
    currentProfileDeletedElsewhere,

    // Current profile has encountered a pin lock.
    currentProfilePinLocked,

    // Sso token sign in.
    ssoTokenSignIn,

    // Check access profile re-selection required.
    checkAccessProfileReselectionRequired
}
