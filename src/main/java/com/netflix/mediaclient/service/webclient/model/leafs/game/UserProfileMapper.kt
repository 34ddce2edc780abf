/*
 * Maps each server profile's fields one to one into a UserProfile, flattening the nested public
 * identity and player parts. A null input list gives null, not an empty list.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 * The account's profiles as the server sends them, turned into user profiles.
 */
object UserProfileMapper {
    /**
     * A profile without handle rules (the feature unavailable) has no handle configuration; the
     * rules' missing bounds are 0.
     */
    @JvmStatic
    fun toUserProfiles(profiles: List<AccountFields.Profile>?): List<UserProfile>? {
        return profiles?.map { profile ->
            val fields = profile.profileFields
            val rules = fields.publicIdentityConfiguration?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration
            // Missing flags read false: a null isAccountOwner, isKids or isPinLocked maps to false
            // through the == true tests.
            UserProfile(
                profileGuid = fields.guid,
                userId = fields.userId,
                profileName = fields.name,
                isPrimaryProfile = fields.isAccountOwner == true,
                isKidsProfile = fields.isKids == true,
                isPinLocked = fields.isPinLocked == true,
                primaryLanguage = fields.primaryLanguage,
                avatarUrl = fields.avatar?.url,
                handle = fields.publicIdentity?.handle?.fullHandle,
                handleConfiguration = rules?.let {
                    // isHandleRequired passes through as given. A handle configuration exists only
                    // when the server sent handle rules, whether or not the profile has a handle.
                    HandleConfiguration(it.handleMinLength ?: 0, it.handleMaxLength ?: 0, it.handlePattern ?: "", it.isHandleRequired)
                },
                playerId = fields.ngpPlayer?.id,
                gameLanguage = fields.ngpPlayer?.languageSelectedForGame
            )
        }
    }
}
