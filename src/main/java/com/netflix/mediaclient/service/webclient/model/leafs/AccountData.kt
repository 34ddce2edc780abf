/*
 * Wraps an account owner's guid and its GraphQL profiles, converting the profiles once at
 * construction into UserProfile objects and deriving user from the first one flagged primary.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.service.webclient.model.leafs.game.UserProfileMapper
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

class AccountData(
    val ownerGuid: String,
    private val profiles: List<AccountFields.Profile>
) {

    private val userProfiles: List<UserProfile>? = UserProfileMapper.toUserProfiles(profiles)

    /**
     * Relies on userProfiles being declared above, since Kotlin runs initializers in order;
     * otherwise primaryProfile would see null and user would be null.
     */
    val user: UserInfo? = primaryProfile()?.let { UserInfo(it.profileGuid, it.profileName) }

    fun userProfiles() : List<UserProfile>? {
        return userProfiles
    }

    /**
     * Returns null when the list is null, empty or has no primary profile.
     */
    fun primaryProfile() : UserProfile? {
        if (!userProfiles.isNullOrEmpty()) {
            for(profile in userProfiles) {
                if (profile.isPrimaryProfile) return profile
            }
        }
        return null
    }


    override fun toString(): String {
        val sb = StringBuilder().append("AccountData{").append("ownerGuid='").append(ownerGuid).append("', user=").append(user).append(", userProfiles=[\n")
        for (userProfile in userProfiles!!) {
            sb.append("$userProfile,\n")
        }
        return sb.append("]}").toString()
    }
}
