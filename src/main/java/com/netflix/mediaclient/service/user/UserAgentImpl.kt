/*
 * Tracks the signed-in user for the service: it answers login-state, profile and language queries
 * from a UserManager, starts the login, token-sign-in, profile selection and refresh workflows,
 * and runs every logout path. initialize must run before doInit. initialize builds the UserManager
 * and the login-config request; doInit then creates the token manager, stores the device id,
 * initializes the UserManager and starts a UserSetupTask, which reports back through
 * onUserSetupComplete. Client, NGP-access and shared logouts go through performClientLogout, and
 * an MSL logout goes through requestMslLogout. Both pass checkLogoutPreconditions, which uses the
 * logoutInProgress flag to refuse a second concurrent logout, and both finish in
 * performLogoutCleanup, which clears stored user data and notifies the listeners set on the agent
 * handler.
 */
package com.netflix.mediaclient.service.user

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses.MSL_LOGOUT_USERAGENT_NOT_INITIALIZED
import com.netflix.mediaclient.android.app.Statuses.OK
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.device.DeviceIdentityStore
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.LogoutState
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.LogoutRequest
import com.netflix.mediaclient.service.user.setup.UserSetupListener
import com.netflix.mediaclient.service.user.setup.UserSetupTask
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.ProfileSelectionSupport
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import com.netflix.nfgsdk.internal.offline.NgpOfflineTokenAgent
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

import org.json.JSONException

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * clientContext is forced non-null with !!, so constructing the agent with a null context throws a
 * NullPointerException before the superclass is built.
 */
class UserAgentImpl(clientContext: PlatformClientContext?, dependencies: List<String>) :
    ServiceAgent(clientContext!!, dependencies),
    UserAgent,
    UserSetupListener {
    override val name = "user"

    override val currentAppLanguage: String
        get() {
            val userProfile = userManager.currentProfile
            if (userProfile != null && StringUtils.isNotEmpty(userProfile.primaryLanguage)) {
                return userProfile.primaryLanguage!!
            }
            return com.netflix.msl.client.j.AppLocale.from(getContext()).current().languageTag()
        }

    override val isCurrentProfileActivated: Boolean
        get() = userManager.isCurrentProfileActivated

    override val isUserLoggedIn: Boolean
        get() = userManager.userState != UserAgent.UserState.NotSignedIn

    override val userState: UserAgent.UserState
        get() = userManager.userState

    /**
     * Claimed through getAndSet in checkLogoutPreconditions. It is cleared when the client logout
     * request answers, after MSL logout cleanup, and at the start of loginUser.
     */
    private val logoutInProgress = AtomicBoolean(false)
    override val currentProfile: UserProfile?
        get() = userManager.currentProfile

    override val currentProfileGuid: String?
        get() = userManager.currentProfile?.profileGuid

    override val allProfiles: Array<UserProfile?>?
        get() = userManager.profiles?.toTypedArray()

    override val uiContext: PlatformClientContext
        get() = getClientContext()

    override fun graphQLClient(): GraphQLClient = mslAgent.graphQLClient()

    override fun graphQLRepository(): GraphQLRepository = getRequestContext().graphQLRepository()
    /**
     * Each of these agents is looked up on first use, so the agent repository set by initialize
     * must exist by then. The !! throws if the repository has no agent of that type.
     */
    private val loggingAgent: LoggingAgent by lazy {
        getAgentRepository().getAgent(LoggingAgent::class.java)!!
    }

    val mslAgent: MslAgent by lazy {
        getAgentRepository().getAgent(MslAgent::class.java)!!
    }
    private val deviceAuthAgent: DeviceAuthAgent by lazy {
        getAgentRepository().getAgent(DeviceAuthAgent::class.java)!!
    }
    /**
     * Assigned only in initialize; reading it earlier, for example through isUserLoggedIn, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager
        private set
    /**
     * One-shot flag: set by setDeleteUserDataPending and consumed by oneTimeDeleteUserData.
     */
    private var userDataDeletePending = false
    /**
     * Created in initialize. getNgpLoginConfiguration and onUserSetupComplete dereference it with
     * !!, so they must not run before initialize.
     */
    private var ngpRequest: NgpLoginConfigRequest? = null
    /**
     * All current listeners
     */
    val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()
    /**
     * Created in doInit. Every logout path deletes the token through it, so a logout before doInit
     * would fail on this lateinit.
     */
    lateinit var sSOTokenManager: SsoTokenManager
        private set

    @Throws(JSONException::class)
    override fun doInit() {
        sSOTokenManager = SsoTokenManager(getContext(), super.getAgentRepository())
        DeviceIdentityStore.save(getContext(), deviceAuthAgent.getDeviceId())
        // The UserManager is initialized before the setup task starts, so the task works against a
        // ready manager. The task reports to this agent as its UserSetupListener.
        userManager.initialize()
        val repository = super.getAgentRepository()
        UserSetupTask.create(
            repository,
            userManager
        ).start(this)
    }

    override fun initialize(agentRepository: AgentRepository) {
        // super.initialize runs first because getClientContext, getHandler and the lazy mslAgent
        // lookup depend on the repository it stores.
        super.initialize(agentRepository)
        userManager = UserManager(
            getClientContext(),
            getHandler(),
            agentRepository
        )
        ngpRequest = NgpLoginConfigRequest(getContext(), mslAgent)
    }

    override fun getAgentRepository(): AgentRepository {
        return super.getAgentRepository()
    }

    @Synchronized
    private fun performClientLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.d(TAG, "logoutUser: logoutReason=$logoutReason")
        // Token deletion happens before the precondition check. A non-shared logout therefore
        // deletes the token even when the logout itself is then skipped.
        if (logoutReason !== UserAgent.LogoutReason.SharedLogout) {
            Log.d(
                TAG,
                getLogTag() + " performClientLogout: deleteSsoToken"
            )
            sSOTokenManager.deleteSsoToken("performClientLogout")
        }
        if (checkLogoutPreconditions(callback)) {
            return
        }

        LogoutState.setLogoutReason(logoutReason.value)
        // The user id is read here, while the credential registry still holds it, before
        // performLogoutCleanup clears user data.
        val userId = getMSLUserCredentialRegistry().getUserId()
        val registry = userManager.mslUserCredentialRegistry
        CredentialsHelper.createLogoutCredentialRegistry(userId, null, registry)

        LogoutRequest(getRequestContext(), object : LogoutRequest.Callback {
            override fun onLogoutRequestDone(message: String?, res: Status) {
                // Cleared as soon as the backend answers, on success or failure.
                logoutInProgress.set(false)
                if (res.isSuccess()) {
                    Log.d(
                        TAG,
                        "Logout was user initiated and it was successfully registered with backend, clear user data..."
                    )
                } else {
                    Log.w(
                        TAG,
                        "Logout was user initiated and it was NOT successfully registered with backend, clear user data..."
                    )
                }
                performLogoutCleanup(logoutReason)
                val result: Status = OK
                if (callback != null) callback.onLogoutComplete(result, null)
            }
        }).execute()
    }

    /**
     * Reports false right away when configuration disables shared logout. Otherwise it reads the
     * shared logout store, and UserAgentHelper decides whether the blob applies to this app.
     */
    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) {
        val ssoAgent = super.getAgentRepository().getAgent(ConfigAgent::class.java)
        if (ssoAgent!!.isSharedLogoutDisabled()) {
            Log.i(TAG, "performSharedLogoutCheck:: disabled")
            callback.onSharedLogoutCheckDone(false)
            return
        }
        super.getAgentRepository().getNgpStoreApi().readLogoutStore(object :
            NgpStoreApi.ReadCallback<NgpStoreApi.LogoutStoreBlob> {
            override fun isResponseValid(response: NgpStoreApi.LogoutStoreBlob?): Boolean {
                // Only a blob written by a different package is accepted. A logout record written
                // by this app is never acted on here.
                return response != null && getContext().packageName != response.writer
            }

            override fun onNgpStoreReadDone(response: NgpStoreApi.LogoutStoreBlob?) {
                val isUserRemoved = UserAgentHelper.isLogoutStoreApplicable(getContext(), response)
                if (!isUserRemoved) {
                    Log.i(TAG, getContext().packageName + " onNgpStoreReadDone logoutStore is null")
                }
                UserAgentHelper.notifySharedLogoutCheckDone(getHandler(), isUserRemoved, callback)
            }
        })
    }

    /**
     * Unlike a client logout, this sends the request with no callback and does not wait. Cleanup
     * runs immediately, and the in-progress flag is cleared only after cleanup finishes.
     */
    override fun requestMslLogout() {
        sSOTokenManager.deleteSsoToken("requestMslLogout")
        Log.d(TAG, "performMslLogout")

        if (checkLogoutPreconditions(null)) {
            return
        }

        LogoutState.setLogoutReason(UserAgent.LogoutReason.MSL.value)
        val userId = getMSLUserCredentialRegistry().getUserId()
        val registry = userManager.mslUserCredentialRegistry
        CredentialsHelper.createLogoutCredentialRegistry(userId, null, registry)

        LogoutRequest(getRequestContext(), null).execute()
        Log.d(TAG, "Logout is required by backend, not waiting for logout response")
        performLogoutCleanup(UserAgent.LogoutReason.MSL)
        logoutInProgress.set(false)
    }

    override fun startSsoFlow() {
        val context = getContext()
        // The serviced time is written and flushed before the config check, so it is recorded even
        // when the token flow is disabled and the password UI is shown.
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        PreferenceUtils.flush(context)
        val ssoAgent = super.getAgentRepository().getAgent(ConfigAgent::class.java)
        if (ssoAgent!!.isSsoFlowDisabled()) {
            Log.i(TAG, "startSsoFlow sso flow disabled.")
            getClientContext().getUiNavigator().showLoginPasswordUi()
            return
        }
        SsoLoginWorkflow(
            getHandler(), this, mslAgent,
            super.getAgentRepository().getNgpStoreApi()
        ).start({ res ->
            Log.d(TAG, "onSsoLoginComplete $res")
            // Success leads to the profile gate. The three token-related failure codes fall back
            // to password login, and any other failure opens the error activity for that status.
            if (res.isSuccess()) {
                getClientContext().getUiNavigator().showProfileGate(ProfileGateReason.ssoTokenSignIn)
            } else if (res.getStatusCode() == StatusCode.SIGNIN_NO_SSO_TOKEN
                || res.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_FAILURE
                || res.getStatusCode() == StatusCode.CONSUME_SSO_TOKEN_INVALID
            ) {
                getClientContext().getUiNavigator().showLoginPasswordUi()
            } else {
                getClientContext().getUiNavigator().launchErrorActivityForStatus(res)
            }
        })
    }

    /**
     * @param loginParams POJO holding the parameters needed for login.
     *
     */
    override fun loginUser(loginParams: LoginParams, callback: UserAgentCallback) {
        Log.d(TAG, "loginUser activateAccByEmailPassword")
        val context: Context = getContext()
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        PreferenceUtils.flush(context)
        // Clearing the flag here means a logout claimed earlier but never completed cannot block
        // the next logout after this login.
        this.logoutInProgress.set(false)
        PasswordLoginFlow(getHandler(), this, mslAgent).login(loginParams, PasswordLoginFlow.PasswordLoginCallback { status ->
            Log.d(TAG, "onPasswordLoginComplete status=$status")
            val bgHandler = getHandler()
            // The token is read when login completes, not when it starts, so the callback gets
            // whatever the flow stored.
            val odp = userManager.ssoToken
            UserAgentHelper.notifyLoginComplete(bgHandler, status, odp, callback)
            // Listeners hear about login only on success, while the caller's callback hears every
            // result.
            if (status.isSuccess()) {
                UserStatusNotifier.notifyLogin(getHandler(), listeners)
            }
        })
    }

    /**
     * Logout request from client side.
     */
    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.UserInitiated, callback)
    }

    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performClientLogout(logoutReason, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        val ssoAgent = super.getAgentRepository().getAgent(ConfigAgent::class.java)

        if (ssoAgent!!.isSharedLogoutDisabled()) {
            Log.i(TAG, "requestSharedLogout disabled")
            return
        }
        // A shared logout passes no callback, and performClientLogout keeps the token for it.
        performClientLogout(UserAgent.LogoutReason.SharedLogout, null)
    }

    private fun performLogoutCleanup(logoutReason: UserAgent.LogoutReason) {
        // The order matters: analytics and logging are handled first, then the user, MSL and
        // offline-token data are cleared, the empty profile is sent and the menu is reset.
        // Listeners are notified last, so they observe the fully cleared state.
        Logger.logEvent(SignedOut())

        reinitLogging()

        com.netflix.msl.client.j.AppLocale.from(getContext()).languageTag()

        // clear user related data
        userManager.logoutUser(logoutReason)

        // remove all MSL user related data
        mslAgent.removeUserData()

        val offlineTokenAgent =
            super.getAgentRepository().getAgent(NgpOfflineTokenAgent::class.java)
        // The offline token agent is optional here; without it, that step is skipped instead of
        // throwing.
        if (offlineTokenAgent != null) {
            Log.d(TAG, "doLogout clearing offline token")
            offlineTokenAgent.clearOfflineToken()
        }
        userManager.sendEmptyProfile()

        GamesMenuPopupWindow.reset()

        UserStatusNotifier.notifyLogout(getHandler(), listeners, logoutReason)
    }

    /**
     * Gets the NGP login configuration.
     */
    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        ngpRequest!!.getConfiguration(callback)
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return userManager.mslUserCredentialRegistry
    }

    override fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry? {
        // Returns null for a null or empty id and for a profile the MSL agent does not know. Only
        // a known profile gets a newly created profile registry.
        val agent = mslAgent
        return if (StringUtils.isEmpty(profileId)) {
            null
        } else if (agent.isProfileKnown(profileId)) {
            Log.v(
                "CredentialsHelper",
                "MSL store know for profile %s",
                profileId
            )
            CredentialsHelper.createProfileCredentialRegistry(profileId)
        } else {
            Log.d(
                "CredentialsHelper",
                "MSL store does not know for profile %s",
                profileId
            )
            null
        }
    }

    override fun setPreferredLanguage(language: String?) {
    }

    override fun selectProfile(profileId: String?, pin: String?, selectProfileCallback: UserAgentCallback?) {
        Log.d(TAG, "selectProfile $profileId")
        // ProfileSelector is used when ProfileSelectionSupport reports availability for this
        // context; otherwise FallbackProfileSelector gets the same arguments and the same call.
        val selectProfileAgent = (if (ProfileSelectionSupport.isAvailable(getContext())) {
            ProfileSelector(getHandler(), this, mslAgent, loggingAgent)
        } else {
            FallbackProfileSelector(getHandler(), this, mslAgent, loggingAgent)
        })
        selectProfileAgent.selectProfile(profileId, pin, selectProfileCallback)
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.d(TAG, "refreshProfiles")
        RefreshAccountWorkflow(this).refresh(callback, false)
    }

    fun sendEmptyProfile() {
        userManager.sendEmptyProfile()
    }

    override fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String?) {
        // Null or empty tokens are ignored, as is the case of no current profile. The profile
        // object is updated in place and then handed to the UserManager to store.
        if (StringUtils.isNotEmpty(renewedGamerAccessToken)) {
            val currentProfile = currentProfile
            if (currentProfile != null) {
                Log.i(TAG, "onGamerAccessTokenRenewed updating gamerAccessToken")
                currentProfile.setGamerAccessToken(renewedGamerAccessToken)
                userManager.updateProfile(currentProfile)
            }
        }
    }

    override fun oneTimeDeleteUserData(): Boolean {
        // Returns true once per pending request and then resets. For example, after
        // setDeleteUserDataPending(true) the first call returns true and the second returns false.
        if (userDataDeletePending) {
            userDataDeletePending = false
            return true
        }
        return false
    }

    fun setDeleteUserDataPending(pending: Boolean) {
        userDataDeletePending = pending
    }

    // Re-initializes logging inline when possible, otherwise on the agent handler
    private fun reinitLogging() {
        // Errors from an inline reinit propagate to the caller. Only the posted path catches and
        // logs Throwable, since nothing could catch it on the handler thread.
        if (ThreadUtils.canRunOnCurrentThread()) {
            loggingAgent.reinit()
        } else {
            getHandler().post {
                try {
                    loggingAgent.reinit()
                } catch (e: Throwable) {
                    Log.d(
                        TAG,
                        e,
                        "Failed log re-init!"
                    )
                }
            }
        }
    }

    @Synchronized
    private fun checkLogoutPreconditions(callback: UserAgentCallback?): Boolean {
        // Returns true when the caller must stop, after handing the callback its status. An
        // uninitialized agent logs an identity error event and returns
        // MSL_LOGOUT_USERAGENT_NOT_INITIALIZED; a signed-out user or a logout already in progress
        // both yield OK.
        if (!isInitialized()) {
            Log.w(TAG, "Can't log user out because agent has not been initialized!")
            val result: Status = MSL_LOGOUT_USERAGENT_NOT_INITIALIZED
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    ErrorDetails(
                        result.getStatusCode().getValue().toString(),
                        result.getStatusCode().name,
                        null,
                        null,
                        null
                    )
                )
            )
            if (callback != null) callback.onLogoutComplete(result, null)
            return true
        }
        if (!isUserLoggedIn) {
            Log.w(TAG, "User is already signed out")

            val result: Status = OK
            if (callback != null) callback.onLogoutComplete(result, null)
            return true
        } else if (logoutInProgress.getAndSet(true)) {
            Log.w(TAG, "Logout is in progress... No need to try new one before we complete current request")
            val result: Status = OK
            if (callback != null) callback.onLogoutComplete(result, null)
            return true
        }
        return false
    }

    override fun onUserSetupComplete(status: Status) {
        Log.d(
            TAG, "Initialization was success: ${status.isSuccess()}")
        // initCompleted receives the setup status whether or not setup succeeded.
        initCompleted(status)
        // The login configuration is prefetched only when the MSL agent does not know the current
        // profile id.
        if (!mslAgent.isProfileKnown(currentProfileGuid)) {
            ngpRequest!!.prefetchConfiguration()
        }
    }

    companion object {
        private const val TAG = "nf_userAgent"
    }
}
