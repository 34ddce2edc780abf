/*
 * Declares the contract of the user agent, which is also a game user manager and a GraphQL
 * repository provider. Callers read the sign-in state and the current profile, then start sign-in,
 * profile selection, refresh or logout flows. A single request reports through a
 * UserAgentCallback, while every change goes to the UserStatusListener objects added here.
 * UserState mirrors what UserManager derives from its kept profiles, and LogoutReason says which
 * path ended a session.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.network.GraphQLRepositoryProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The user agent: who is signed in, with which profiles, and the sign-in, profile and logout
 * flows. Listeners hear logins, logouts and profile changes.
 */
interface UserAgent : GameUserManager, GraphQLRepositoryProvider {
    val currentAppLanguage: String
    val isCurrentProfileActivated: Boolean
    val isUserLoggedIn: Boolean
    /**
     * There are three states only: no account, an account with a profile still to pick, or an
     * account with its profile picked. UserManager.userState shows how they follow from the kept
     * profiles.
     */
    val userState: UserState
    override val currentProfile: UserProfile?
    val currentProfileGuid: String?
    override val allProfiles: Array<UserProfile?>?

    /**
     * The platform context whose UI the flows open.
     */
    val uiContext: PlatformClientContext

    fun graphQLClient(): GraphQLClient

    fun startSsoFlow()

    fun loginUser(loginParams: LoginParams, callback: UserAgentCallback)

    override fun logoutUser(callback: UserAgentCallback?)

    /**
     * Unlike requestSharedLogout and requestMslLogout, which take no arguments, this logout takes
     * a reason and an optional callback.
     */
    fun requestNgpAccessLogout(logoutReason: LogoutReason, callback: UserAgentCallback?)

    fun requestSharedLogout()

    fun requestMslLogout()

    fun performSharedLogoutCheck(callback: SharedLogoutCheckCallback)

    override fun selectProfile(profileId: String?, pin: String?, selectProfileCallback: UserAgentCallback?)

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?)

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry

    /**
     * The overload by profile id may return null, whereas the one without an argument always
     * returns a registry.
     */
    fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry?

    fun setPreferredLanguage(language: String?)

    fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String?)

    fun oneTimeDeleteUserData(): Boolean

    enum class UserState {
        /** No account. */
        NotSignedIn,

        /** An account, and its selected profile. */
        SignedIn,

        /** An account whose profile is still to be selected. */
        SignedInForceSelectProfile
    }

    /**
     * Each reason carries a fixed Int value besides its name. UserManager.logoutUser writes the
     * shared logout store only for UserInitiated.
     */
    enum class LogoutReason(val value: Int) {
        UserInitiated(1),
        SharedLogout(2),
        MSL(3),
        NgpAccessDeniedLogoutSuggested(4)
    }

    /**
     * Told whether another app logged the user out since this app signed in.
     */
    fun interface SharedLogoutCheckCallback {
        fun onSharedLogoutCheckDone(isUserRemoved: Boolean)
    }

    /**
     * Told the login configuration (null on failure) and the status of its request.
     */
    fun interface NgpLoginConfigCallback {
        fun onNgpLoginConfiguration(configuration: NgpLoginConfigurationQuery.Data?, status: Status)
    }
}
