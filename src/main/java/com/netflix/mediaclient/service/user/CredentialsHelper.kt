/*
 * Points existing registries at a user, or builds new ones, for requests to be made with.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * Builds the message-security user credentials a request is made with.
 */
object CredentialsHelper {
    /**
     * Points the registry at the account's user (or at the profile, when one is given), so a
     * logout request is made for the user rather than for a profile.
     */
    @JvmStatic
    fun createLogoutCredentialRegistry(userId: String?, profileId: String?, registry: MSLUserCredentialRegistry): MSLUserCredentialRegistry {
        // The profile id wins when non-null: user u with profile p gives p, and with no profile
        // gives u. The given registry itself is changed and returned.
        registry.setUserId(profileId ?: userId)
        return registry
    }

    /**
     * Returns a new in-memory registry, not the agent's stored one.
     */
    @JvmStatic
    fun createProfileCredentialRegistry(profileId: String?): MSLUserCredentialRegistry = MSLUserCredentialRegistry(profileId)
}
