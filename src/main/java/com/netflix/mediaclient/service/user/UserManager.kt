/*
 * Keeps the account state in memory and mirrors each change into preferences as JSON, so
 * initialize can restore it on the next start. Sign-in fills the profile list with none selected,
 * and selection and refresh set the current profile. Logout clears the list, the selection and the
 * SSO token. Every later change of the current profile goes through setCurrentProfile, which also
 * points MSLUserCredentialRegistry at that profile's guid. Only this class writes the three
 * volatile fields.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.google.gson.reflect.TypeToken
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The signed-in account as the user agent keeps it across starts: its profiles, the selected one
 * and the SSO token made for it. The user state follows: no profiles, not signed in; profiles but
 * none selected, a profile is to be selected; a selected profile, signed in.
 */
class UserManager(
    private val clientContext: PlatformClientContext,
    private val handler: Handler,
    private val agentRepository: AgentRepository
) {
    @Volatile
    var profiles: List<UserProfile>? = null
        private set

    @Volatile
    var currentProfile: UserProfile? = null
        private set

    @Volatile
    var ssoToken: String? = null
        private set

    /**
     * The user the requests of the current profile are made for.
     */
    val mslUserCredentialRegistry = MSLUserCredentialRegistry()

    val hostingAppPackageName: String
        get() = clientContext.getContext().packageName

    val userState: UserAgent.UserState
        get() = when {
            // Profiles are checked before currentProfile, so an empty list still counts as signed
            // in. An account whose profiles came back null is stored as an empty list and reads
            // SignedInForceSelectProfile, not NotSignedIn.
            profiles == null -> UserAgent.UserState.NotSignedIn
            currentProfile == null -> UserAgent.UserState.SignedInForceSelectProfile
            else -> UserAgent.UserState.SignedIn
        }

    val isCurrentProfileActivated: Boolean
        get() = userState == UserAgent.UserState.SignedIn

    /**
     * Loads what the last start kept.
     */
    fun initialize() {
        val context = clientContext.getContext()
        val gson = clientContext.getGson()
        // A missing preference leaves its field null, so a first start reads NotSignedIn. The
        // registry then takes the restored profile's guid, or null when none was kept.
        profiles = PreferenceUtils.getString(context, PREF_PROFILES, null)?.let {
            gson.fromJson<List<UserProfile>>(it, object : TypeToken<List<UserProfile>>() {}.type)
        }
        currentProfile = PreferenceUtils.getString(context, PREF_CURRENT_PROFILE, null)?.let {
            gson.fromJson(it, UserProfile::class.java)
        }
        ssoToken = PreferenceUtils.getString(context, PREF_SSO_TOKEN, null)
        mslUserCredentialRegistry.setUserId(currentProfile?.profileGuid)
        Log.d(TAG, "initialize state=$userState profiles=${profiles?.size}")
    }

    /**
     * A signed-in account: its profiles, none selected yet.
     */
    fun onAccountSignedIn(accountData: AccountData) {
        // Null profiles from the server become an empty list, so the state leaves NotSignedIn. The
        // selection is cleared before the list is saved.
        profiles = accountData.userProfiles() ?: emptyList()
        setCurrentProfile(null)
        saveProfiles()
    }

    /**
     * The profile the server switched to becomes the current one.
     */
    fun onProfileSelected(profile: UserProfile) {
        setCurrentProfile(profile)
        Log.d(TAG, "onProfileSelected $profile")
    }

    fun updateProfile(profile: UserProfile) {
        // Replaces a profile by guid only. With no list held, map yields null and saveProfiles
        // writes nothing. The current profile is swapped for the new object only when the guids
        // match.
        profiles = profiles?.map { if (it.profileGuid == profile.profileGuid) profile else it }
        saveProfiles()
        if (currentProfile?.profileGuid == profile.profileGuid) {
            setCurrentProfile(profile)
        }
    }

    /**
     * The refreshed list replaces the profiles; the current profile stays selected, with what the
     * server gave when it was selected, while the account still has it.
     */
    fun onProfilesRefreshed(refreshed: List<UserProfile>?, isSelectAccount: Boolean) {
        Log.d(TAG, "onProfilesRefreshed ${refreshed?.size} profiles, selectAccount=$isSelectAccount")
        // A failed refresh passes null and changes nothing, so the old list and selection stay.
        if (refreshed == null) {
            return
        }
        val current = currentProfile
        profiles = refreshed
        saveProfiles()
        // Looks the old selection up in the new list by guid. Example: the current profile is B
        // with a token, and the refreshed list holds A and B. The new B takes the old token, gamer
        // profile id and logging id, then becomes current. If B is gone, the selection becomes
        // null and the state becomes SignedInForceSelectProfile.
        val stillThere = current?.let { selected -> refreshed.firstOrNull { it.profileGuid == selected.profileGuid } }
        stillThere?.let {
            it.setGamerAccessToken(current.gamerAccessToken)
            it.gamerProfileId = current.gamerProfileId
            it.loggingId = current.loggingId
        }
        setCurrentProfile(stillThere)
    }

    fun onProfilesRefreshFailed(isSelectAccount: Boolean) {
        Log.w(TAG, "onProfilesRefreshFailed selectAccount=$isSelectAccount, keeping $userState")
    }

    fun setSsoToken(token: String?) {
        ssoToken = token
        val context = clientContext.getContext()
        // A null token removes the preference instead of storing it, so initialize reads null
        // after a logout.
        if (token == null) {
            PreferenceUtils.removePref(context, PREF_SSO_TOKEN)
        } else {
            PreferenceUtils.putString(context, PREF_SSO_TOKEN, token)
        }
    }

    /**
     * Forgets the account. A logout the user asked for is written to the shared logout store, so
     * the other apps log out too.
     */
    fun logoutUser(logoutReason: UserAgent.LogoutReason) {
        Log.d(TAG, "logoutUser $logoutReason")
        val context = clientContext.getContext()
        // Clears memory first. setCurrentProfile and setSsoToken drop their own preferences, and
        // the profile list preference is removed here.
        profiles = null
        setCurrentProfile(null)
        setSsoToken(null)
        PreferenceUtils.removePref(context, PREF_PROFILES)
        if (logoutReason == UserAgent.LogoutReason.UserInitiated) {
            // Only a user-initiated logout is recorded, with this app's package name and the
            // current time. UserAgentHelper.isLogoutStoreApplicable compares that time with the
            // last sign-in.
            agentRepository.getNgpStoreApi().writeLogoutStore(
                NgpStoreApi.LogoutStoreBlob(hostingAppPackageName, System.currentTimeMillis())
            )
        }
    }

    /**
     * No profile is current any more: the requests are made for no user.
     */
    fun sendEmptyProfile() {
        // The kept profiles stay, so with a list held the state becomes
        // SignedInForceSelectProfile. The stored selection is removed as well, so a restart finds
        // none.
        setCurrentProfile(null)
        mslUserCredentialRegistry.setUserId(null)
    }

    private fun setCurrentProfile(profile: UserProfile?) {
        currentProfile = profile
        mslUserCredentialRegistry.setUserId(profile?.profileGuid)
        val context = clientContext.getContext()
        if (profile == null) {
            PreferenceUtils.removePref(context, PREF_CURRENT_PROFILE)
        } else {
            PreferenceUtils.putString(context, PREF_CURRENT_PROFILE, clientContext.getGson().toJson(profile))
        }
    }

    private fun saveProfiles() {
        val list = profiles ?: return
        PreferenceUtils.putString(clientContext.getContext(), PREF_PROFILES, clientContext.getGson().toJson(list))
    }

    private companion object {
        const val TAG = "nf_userManager"
        const val PREF_PROFILES = "nf_user_profiles"
        const val PREF_CURRENT_PROFILE = "nf_user_current_profile"
        const val PREF_SSO_TOKEN = "nf_user_sso_token"
    }
}
