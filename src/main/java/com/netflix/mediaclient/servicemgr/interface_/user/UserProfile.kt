/*
 * Holds a profile's server fields as read-only values and three session fields as mutable ones.
 * The gamer access token changes only through setGamerAccessToken, while the other two have public
 * setters. UserManager.onProfilesRefreshed copies all three onto the refreshed object, so a
 * refresh keeps them.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * One profile of the signed-in account, as the server describes it. The gamer access token,
 * profile id and logging id are those the server gives when the profile is selected (null until
 * then).
 *
 * @param profileGuid the profile's guid
 * @param playerId the profile's player id for games
 * @param primaryLanguage the profile's language, null when it has none
 * @param gameLanguage the language picked for the game among its supported languages
 * @param handleConfiguration the rules for a handle, null when handles are not available
 */
class UserProfile(
    val profileGuid: String,
    val userId: String,
    val profileName: String?,
    val isPrimaryProfile: Boolean,
    val isKidsProfile: Boolean,
    val isPinLocked: Boolean,
    val primaryLanguage: String?,
    val avatarUrl: String?,
    val handle: String?,
    val handleConfiguration: HandleConfiguration?,
    val playerId: String?,
    val gameLanguage: String?
) {
    var gamerAccessToken: String? = null
        private set
    var gamerProfileId: String? = null
    var loggingId: String? = null

    fun setGamerAccessToken(token: String?) {
        gamerAccessToken = token
    }

    /**
     * The text leaves out the access token and the user id.
     */
    override fun toString(): String =
        "UserProfile{guid=$profileGuid, name=$profileName, primary=$isPrimaryProfile, pinLocked=$isPinLocked, playerId=$playerId}"
}
