/*
 * Runs the sign-in flows end to end. Each test builds a TestPlatform whose agents talk to the
 * server that the GameServerPath rule runs, then acts through the user agent, the auth check or
 * the session. It waits on the main looper and checks the user state, the UI calls and listener
 * events the platform recorded, and the operations the server received. installOtherApp gives a
 * second app with shared stores, so SSO tokens and logouts can pass between apps. Every platform
 * is kept so the After step can stop it.
 */
package com.netflix.mediaclient.service

import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserAgent.UserState
import com.netflix.nfgsdk.internal.EventManager
import com.netflix.nfgsdk.internal.NetflixSdkUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath

/**
 * The sign-in jobs, from the platform down as the code creates its agents, against the game
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * JUnit finds rules through a public getter or field, so the annotation is put on the Kotlin
     * property's getter.
     */
    @get:Rule
    val path = GameServerPath()

    /**
     * Holds every platform a test creates, including the second one in the restart test, so each
     * one is stopped.
     */
    private val platforms = mutableListOf<TestPlatform>()

    private fun newPlatform() = TestPlatform().also { platforms += it }

    @After
    fun stop() {
        platforms.forEach { it.stop() }
    }

    /**
     * The operation names of every request the server has received, in the order the server lists
     * them.
     */
    private fun operations() = path.server.received().map { it.operationName }

    @Test
    fun notSignedInTheAuthCheckTriesSsoThenAsksForTheLoginScreen() {
        val tp = newPlatform()
        val userAgent = tp.start()
        assertEquals(UserState.NotSignedIn, userAgent.userState)

        tp.checkUserAuth()
        // The auth check's outcome is delivered through the main looper, so the first UI call is
        // awaited rather than read at once.
        tp.await("login screen") { tp.ui.calls.isNotEmpty() }

        assertEquals(listOf("showLoginPasswordUi"), tp.ui.calls)
        // No app left an SSO token, so nothing was sent to sign in with.
        assertTrue("NgpSSOLogin" !in operations())
    }

    @Test
    fun aPasswordLoginThenAProfileSelectionGiveTheGameTheCurrentAndPreviousProfile() {
        val tp = newPlatform()
        val userAgent = tp.start()
        val login = tp.Result()
        userAgent.loginUser(LoginParams("player@example.com", "secret"), login)

        assertTrue(login.await().isSuccess())
        // The password login alone leaves the user without a chosen profile; only selectProfile
        // moves the state on to SignedIn.
        assertEquals(UserState.SignedInForceSelectProfile, userAgent.userState)
        assertEquals(listOf("owner", "kid"), userAgent.allProfiles!!.map { it!!.profileGuid })
        // createNewSdkState builds a state from the user agent and a previous state; until a
        // profile is chosen, there is no current profile.
        val signedIn = NetflixSdkUtils.createNewSdkState(userAgent, NetflixSdkState(null, null))
        assertNull(signedIn.currentProfile)

        val owner = tp.Result()
        userAgent.selectProfile("owner", null, owner)
        assertTrue(owner.await().isSuccess())
        // The profileChange event is awaited separately, because the callback having fired does
        // not show that the listener has heard yet.
        tp.await("profile change") { "profileChange true" in tp.events }
        // Built with signedIn as the previous state, which had no profile, so previousProfile
        // stays null.
        val first = NetflixSdkUtils.createNewSdkState(userAgent, signedIn)
        assertEquals(UserState.SignedIn, userAgent.userState)
        assertEquals("player-owner", first.currentProfile!!.playerId)
        assertEquals("gamer-owner", first.currentProfile!!.gamerProfileId)
        assertTrue(first.currentProfile!!.netflixAccessToken!!.startsWith("gat-owner"))
        assertEquals("en", first.currentProfile!!.locale.language)
        assertNull(first.previousProfile)

        val kid = tp.Result()
        // The kid profile is selected with a PIN, passed as the second argument.
        userAgent.selectProfile("kid", "1234", kid)
        assertTrue(kid.await().isSuccess())
        // As the SDK hands a profile change to the game's handlers.
        val heard = mutableListOf<NetflixSdkState>()
        // A new EventManager on the same platform with a single handler; onUserStateChange has to
        // pass the state, built with first as its previous state, straight on to that handler.
        EventManager(tp.platform).apply {
            addHandler(object : NetflixSdkEventHandler {
                override fun onUserStateChange(sdkState: NetflixSdkState) {
                    heard += sdkState
                }

                override fun onNetflixUiVisible() {}
                override fun onNetflixUiHidden() {}
            })
        }.onUserStateChange(NetflixSdkUtils.createNewSdkState(userAgent, first))
        // single() fails unless the handler heard exactly one state.
        val second = heard.single()
        assertEquals("player-kid", second.currentProfile!!.playerId)
        // The previous profile equals the one first held as current, so the whole switch is
        // carried in one state.
        assertEquals(first.currentProfile, second.previousProfile)
        // Two operations are filtered out so that when they arrive does not matter; the rest must
        // come in this order, with one ProfileSwitch for each selectProfile call.
        assertEquals(listOf("NgpSdkConfig", "NgpLogin", "NgpCreateSSOToken", "ProfileSwitch", "ProfileSwitch"),
            operations().filter { it != "NgpLoginConfiguration" && it != "AllocateSyntheticTests" })
        // The configuration agent's start also asked for the synthetic test allocations.
        tp.await("synthetic allocations") { "AllocateSyntheticTests" in operations() }
    }

    @Test
    fun aListenerAddedAfterTheInitializationHearsItsOutcomeAtOnce() {
        val tp = newPlatform()
        // start has already waited for the initialization to end, so the platform holds its
        // outcome before the listener below is added.
        val userAgent = tp.start()
        var heard: UserAgent? = null

        // As the features the game asks for after its auth check wait for the platform.
        tp.platform.addInitializationListener(object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) {
                heard = userAgent
            }

            override fun onInitializationFailed(status: Status) {}
        })

        // Heard before the call returns, without running the looper.
        assertEquals(userAgent, heard)
    }

    @Test
    fun anotherAppsSsoTokenSignsInAndOpensTheProfileGate() {
        val tp = newPlatform()
        // installOtherApp clears the other app's stores and returns them, so they must be filled
        // after this call.
        val stores = tp.installOtherApp()
        // The token is made known to the server as well as being written to the other app's store
        // below.
        path.server.ssoTokens += "sso-other"
        stores["ngpssostore"] = Gson().toJson(NgpStoreApi.NgpSsoStoreBlob("sso-other", TestPlatform.OTHER_APP, 1L))
        val userAgent = tp.start()

        // startSsoFlow is expected to read the other app's store through its content provider and
        // sign in with the token it finds there.
        userAgent.startSsoFlow()
        tp.await("profile gate") { tp.ui.calls.isNotEmpty() }

        // The SSO sign-in ends at the profile gate with reason ssoTokenSignIn, not at the password
        // screen, and a profile is still to be chosen.
        assertEquals(listOf("showProfileGate ssoTokenSignIn"), tp.ui.calls)
        assertEquals(UserState.SignedInForceSelectProfile, userAgent.userState)
        val login = path.server.received().single { it.operationName == "NgpSSOLogin" }
        assertEquals("sso-other", login.variables.get("ssoToken").asString)
        // The account's own SSO token is written to the other app's store for its next start.
        tp.await("own SSO token stored") { stores["ngpssostore"]!!.contains(tp.context.packageName) }
        // The store is read back once it names this app, and the token in it must be one the
        // server knows.
        val written = Gson().fromJson(stores["ngpssostore"], NgpStoreApi.NgpSsoStoreBlob::class.java)
        assertTrue(written.ssoToken in path.server.ssoTokens)
    }

    @Test
    fun anSsoTokenOfARevokedAppIsNotUsed() {
        val tp = newPlatform()
        val stores = tp.installOtherApp()
        path.server.ssoTokens += "sso-other"
        // The server marks the other app as revoked, so its token must never be sent, and the flow
        // falls back to the password screen.
        path.server.ssoRevokedAppPackages += TestPlatform.OTHER_APP
        stores["ngpssostore"] = Gson().toJson(NgpStoreApi.NgpSsoStoreBlob("sso-other", TestPlatform.OTHER_APP, 1L))

        tp.start().startSsoFlow()
        tp.await("login screen") { tp.ui.calls.isNotEmpty() }

        assertEquals(listOf("showLoginPasswordUi"), tp.ui.calls)
        assertTrue("NgpSSOLogin" !in operations())
    }

    @Test
    fun anSsoTokenOfAnAppSignedWithAnotherKeyIsNotUsed() {
        val tp = newPlatform()
        // The other app is signed with a key that differs from this app's APP_KEY, so its store is
        // not used and the login screen is shown.
        val stores = tp.installOtherApp(key = "0d0e0f")
        path.server.ssoTokens += "sso-other"
        stores["ngpssostore"] = Gson().toJson(NgpStoreApi.NgpSsoStoreBlob("sso-other", TestPlatform.OTHER_APP, 1L))

        tp.start().startSsoFlow()
        tp.await("login screen") { tp.ui.calls.isNotEmpty() }

        assertEquals(listOf("showLoginPasswordUi"), tp.ui.calls)
        assertTrue("NgpSSOLogin" !in operations())
    }

    @Test
    fun aSignedInUserIsSignedInAgainAtTheNextStart() {
        val first = newPlatform()
        val signedIn = first.signIn("owner") as UserAgentImpl
        // The SSO token the login asked for is kept on its worker thread.
        first.await("SSO token kept") { signedIn.userManager.ssoToken != null }

        // A second platform in the same process starts from what the first one stored, and signs
        // the user in again without a password.
        val next = newPlatform()
        val userAgent = next.start()

        assertEquals(UserState.SignedIn, userAgent.userState)
        assertEquals("owner", userAgent.currentProfileGuid)
        assertTrue(userAgent.currentProfile!!.gamerAccessToken!!.startsWith("gat-owner"))
        assertTrue("RefreshAccount" in operations())
        // The SSO token renewal is awaited, not checked directly, because it may be sent after
        // start returns.
        next.await("SSO token renewed") { "NgpRenewSSOToken" in operations() }
    }

    @Test
    fun signedInTheAccessCheckReachesTheServerAndEndsAtTheHiddenReference() {
        val tp = newPlatform()
        val userAgent = tp.signIn("owner")

        tp.checkAccess()
        // The answer is handed to the session through a class reference that stays hidden.
        val refused = runCatching { tp.await("access answer") { false } }.exceptionOrNull()

        assertTrue(refused.toString(), refused is RuntimeException && "hidden" in refused.message!!)
        val check = path.server.received().single { it.operationName == "NgpCheckAccess" }
        assertEquals(userAgent.currentProfile!!.gamerAccessToken, check.variables.get("gamerAccessToken").asString)
        // No forced logout was asked for, so the session has none pending.
        assertEquals(false, tp.session.shouldForceLogout())
    }

    @Test
    fun aForcedLogoutDenialLogsTheUserOutAtTheNextAuthCheck() {
        val tp = newPlatform()
        val userAgent = tp.signIn("owner")
        // Only the owner profile on the server is changed, and before the check, so the access
        // answer carries the denial.
        path.server.profiles.first { it.guid == "owner" }.accessDenied = "FORCE_LOGOUT"
        tp.checkAccess()
        // The await again ends with the thrown exception, which is dropped here; what matters is
        // that the session recorded the forced logout first.
        runCatching { tp.await("access answer") { false } }
        assertTrue(tp.session.shouldForceLogout())

        // The auth check acts on that flag: it logs the user out with reason
        // NgpAccessDeniedLogoutSuggested and clears the flag.
        tp.checkUserAuth()
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }

        assertTrue(tp.events.contains("logout NgpAccessDeniedLogoutSuggested"))
        assertEquals(UserState.NotSignedIn, userAgent.userState)
        assertEquals(false, tp.session.shouldForceLogout())
    }

    @Test
    fun offlineASignedInUserPlaysAndASignedOutOneIsTold() {
        val signedIn = newPlatform()
        val userAgent = signedIn.signIn("owner")
        // With no active network, Robolectric's ConnectivityManager reports the device as offline.
        org.robolectric.Shadows.shadowOf(signedIn.context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // Checked without waiting: for a signed-in user who is offline, the result is reported
        // before checkUserAuth returns.
        val results = signedIn.checkUserAuth()

        assertEquals(listOf(StatusCode.OK to "OfflineAlreadyLoggedIn"), results)
        userAgent.logoutUser(null)
        signedIn.await("logout") { signedIn.events.any { it.startsWith("logout") } }
        // Also checked without waiting; hideNetflixMenu calls are filtered out so that only the
        // init failure is compared.
        signedIn.checkUserAuth()
        assertEquals(listOf("onSdkInitFailed NO_CONNECTIVITY"), signedIn.ui.calls.filter { it != "hideNetflixMenu" })
    }

    @Test
    fun aUserLogoutReachesTheListenersAndTheOtherApps() {
        val tp = newPlatform()
        val stores = tp.installOtherApp()
        val userAgent = tp.signIn("owner")
        // Waits until this app has written its SSO token to the other app's store, so the logout
        // has a token to withdraw.
        tp.await("own SSO token stored") { stores["ngpssostore"] != null }

        val logout = tp.Result()
        userAgent.logoutUser(logout)

        assertTrue(logout.await().isSuccess())
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }
        assertEquals("logout UserInitiated", tp.events.last())
        assertEquals(UserState.NotSignedIn, userAgent.userState)
        assertTrue("NgpLogout" in operations())
        // The logout store is written off the test thread, so it is awaited before its writer is
        // checked.
        tp.await("logout store") { stores["logoutstore"] != null }
        assertEquals(tp.context.packageName, Gson().fromJson(stores["logoutstore"], NgpStoreApi.LogoutStoreBlob::class.java).writer)
        // The SSO token is withdrawn from the other apps.
        assertEquals("", Gson().fromJson(stores["ngpssostore"], NgpStoreApi.NgpSsoStoreBlob::class.java).ssoToken)
    }

    @Test
    fun aLogoutTheMessageSecurityLayerAsksForReachesTheListenersAndIsNotReportedUnlessConfigured() {
        val tp = newPlatform()
        val userAgent = tp.signIn("owner")

        // requestMslLogout takes no callback, so the listener event, with reason MSL, is the only
        // sign that it finished.
        userAgent.requestMslLogout()
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }

        assertEquals("logout MSL", tp.events.last())
        assertEquals(UserState.NotSignedIn, userAgent.userState)
        // For this platform's configuration, shouldReportMslLogout is false.
        assertEquals(false, tp.platform.serviceManager.configuration.shouldReportMslLogout())
    }

    @Test
    fun aUserSignedInBySsoAfterALogoutTheBackendAskedForCanLogOut() {
        val tp = newPlatform()
        val stores = tp.installOtherApp()
        val userAgent = tp.signIn("owner")
        userAgent.requestMslLogout()
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }
        path.server.ssoTokens += "sso-other"
        // The other app's token is written only after the MSL logout, so the SSO flow that follows
        // picks it up.
        stores["ngpssostore"] = Gson().toJson(NgpStoreApi.NgpSsoStoreBlob("sso-other", TestPlatform.OTHER_APP, System.currentTimeMillis()))
        userAgent.startSsoFlow()
        tp.await("profile gate") { tp.ui.calls.isNotEmpty() }
        assertEquals(listOf("showProfileGate ssoTokenSignIn"), tp.ui.calls)

        val logout = tp.Result()
        userAgent.logoutUser(logout)

        assertTrue(logout.await().isSuccess())
        // Waits for the last event to be the new logout, because the earlier MSL logout event
        // already starts with logout.
        tp.await("logout") { tp.events.last() == "logout UserInitiated" }
        assertEquals(UserState.NotSignedIn, userAgent.userState)
    }

    @Test
    fun aLogoutInAnotherAppLogsTheUserOutAtTheNextAuthCheck() {
        val tp = newPlatform()
        val stores = tp.installOtherApp()
        val userAgent = tp.signIn("owner")
        // The logout record is stamped a second in the future, which is after the sign-in just
        // done.
        stores["logoutstore"] = Gson().toJson(NgpStoreApi.LogoutStoreBlob(TestPlatform.OTHER_APP, System.currentTimeMillis() + 1000))

        val results = tp.checkUserAuth()
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }

        assertEquals("logout SharedLogout", tp.events.last())
        assertEquals(UserState.NotSignedIn, userAgent.userState)
        // The callback list is read only after the logout, and it is still empty: this path
        // reports no auth result.
        assertTrue(results.isEmpty())
    }
}
