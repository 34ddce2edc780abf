/*
 * Exercises OnlineAuthChecker, OfflineError and AlternateUserAuthChecker against a TestPlatform
 * user agent, using a FakeSession whose answers each test sets. Those answers are the access
 * response, an error, the forced-logout flag and offline-token validity. check() starts
 * checkUserAuth and collects every (status, log reason) pair the callback reports. Some branches
 * never call back; instead they log out or call the UI, and the tests read those effects from
 * tp.events and tp.ui.calls. All three checkers take the same context, client context, platform,
 * user agent and session.
 */
package com.netflix.nfgsdk.internal

import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse.AccessDenied
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse.LimitError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.h.GameAccessCallback
import com.netflix.nfgsdk.internal.session.GameSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The branches of the online and offline auth checks, for a user agent signed in against the
 * server stand-in and a session whose answers the test gives.
 */
@RunWith(RobolectricTestRunner::class)
class AuthCheckersTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        tp.stop()
    }

    /**
     * Every member apart from the access check returns a fixed value or does nothing; only the
     * four constructor values vary between cases.
     */
    private class FakeSession(
        val response: GameAccessResponse? = null,
        val error: Status? = null,
        val forceLogout: Boolean = false,
        val offlineTokenValid: Boolean = true
    ) : GameSession {
        override fun checkNgpAccess(callback: GameAccessCallback) {
            // The callback runs synchronously. An error takes precedence over the response, and
            // with neither set the callback gets onSuccess(null), which is the null row in the
            // table below.
            if (error != null) callback.onError(error) else callback.onSuccess(response)
        }

        override fun shouldForceLogout() = forceLogout
        override fun isOfflineTokenValid() = offlineTokenValid
        override fun getId() = "session-1"
        override fun onProfileChanged(profile: UserProfile?) {}
        override fun onAppBackground() {}
        override fun onAppForeground() {}
        override fun getUserSessionId() = "session-1"
        override fun getAgentName() = "session"
        override fun getDependencies() = emptyList<String>()
        override fun isInitialized() = true
        override fun onNetflixUiVisible() {}
        override fun onNetflixUiHidden() {}
        override fun onUserStateChange(sdkState: NetflixSdkState) {}
    }

    /**
     * With waitForAnswer false the list comes back at once, so a test can assert that the checker
     * never called back.
     */
    private fun check(checker: BaseGameHandler, waitForAnswer: Boolean = true): List<Pair<StatusCode, String?>> {
        // A thread-safe list lets the callback add from whatever thread it runs on while await
        // polls the list.
        val results = CopyOnWriteArrayList<Pair<StatusCode, String?>>()
        checker.checkUserAuth(object : BaseGameHandler.UserAuthCallback {
            override fun onCheckUserAuth(statusCode: StatusCode, logReason: String?) {
                results += statusCode to logReason
            }
        })
        if (waitForAnswer) tp.await("auth check") { results.isNotEmpty() }
        return results
    }

    private fun online(session: GameSession) = OnlineAuthChecker(tp.context, tp.clientContext, tp.platform, tp.userAgent, session)

    private fun offline(session: GameSession) = OfflineError(tp.context, tp.clientContext, tp.platform, tp.userAgent, session)

    /**
     * Builds an OK response with fixed token fields and an optional denial and limit error; both
     * default to null.
     */
    private fun access(denied: AccessDenied? = null, limit: LimitError? = null) = GameAccessResponse(Statuses.OK, "token", "ngp", denied, limit)

    @Test
    fun signedInTheAccessAnswerBecomesTheStatus() {
        tp.signIn("owner")
        // Each row pairs an answer with the status it should become. Unknown denial actions such
        // as NEEDS_SIGNUP, and a limit error with null fields, become the UNKNOWN_ACTION codes. A
        // non-OK response status is passed through, and a null answer becomes INTERNAL_ERROR.
        val answers = listOf(
            access() to StatusCode.OK,
            access(AccessDenied("FORCE_LOGOUT", "m")) to StatusCode.NGP_ACCESS_FORCE_LOGOUT,
            access(AccessDenied("LOGOUT_SUGGESTED", null)) to StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED,
            access(AccessDenied("APP_UPDATE_REQUIRED", null)) to StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED,
            access(AccessDenied("PROFILE_RESELECTION_REQUIRED", null)) to StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED,
            access(AccessDenied("NEEDS_SIGNUP", null)) to StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION,
            access(limit = LimitError("ONLINE_SLOTS_EXCEEDED", "m")) to StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED,
            access(limit = LimitError("TOKENS_EXCEEDED", null)) to StatusCode.NGP_LIMIT_TOKENS_EXCEEDED,
            access(limit = LimitError("NO_SLOTS_AVAILABLE", null)) to StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE,
            access(limit = LimitError(null, null)) to StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION,
            // A limit reached wins over a denial in the same answer.
            access(AccessDenied("FORCE_LOGOUT", null), LimitError("TOKENS_EXCEEDED", null)) to StatusCode.NGP_LIMIT_TOKENS_EXCEEDED,
            GameAccessResponse(NetflixStatus(StatusCode.INTERNAL_ERROR), null, null, null, null) to StatusCode.INTERNAL_ERROR,
            null to StatusCode.INTERNAL_ERROR
        )
        for ((answer, expected) in answers) {
            // Each row gets a fresh session and checker, and uses the answer's text as the failure
            // message so the failing row is identifiable. Every row must also report the reason
            // onlineSignedIn.
            assertEquals("$answer", listOf(expected to "onlineSignedIn"), check(online(FakeSession(answer))))
        }
        // A session error with no response is passed through as the status, still with the online
        // reason.
        assertEquals(listOf(StatusCode.NO_CONNECTIVITY to "onlineSignedIn"), check(online(FakeSession(error = Statuses.NO_CONNECTIVITY))))
    }

    @Test
    fun signedInAForcedLogoutComesBeforeTheAccessCheck() {
        tp.signIn("owner")

        // When forceLogout is set, no status is reported even though the access answer is OK; a
        // logout with the NgpAccessDeniedLogoutSuggested reason happens instead.
        val results = check(online(FakeSession(access(), forceLogout = true)), waitForAnswer = false)
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }

        assertTrue(results.isEmpty())
        assertEquals("logout NgpAccessDeniedLogoutSuggested", tp.events.last())
    }

    @Test
    fun aProfileStillToBeSelectedOpensTheProfileGateUnlessALogoutIsDue() {
        // With no profile selected, an OK access answer does not reach the callback; the profile
        // gate is opened with the currentProfileIncomplete reason.
        tp.signIn(profileGuid = null)

        check(online(FakeSession(access())), waitForAnswer = false)
        tp.await("profile gate") { tp.ui.calls.isNotEmpty() }
        assertEquals(listOf("showProfileGate currentProfileIncomplete"), tp.ui.calls)

        // The same user with forceLogout set gets the logout instead of a second gate call.
        check(online(FakeSession(access(), forceLogout = true)), waitForAnswer = false)
        tp.await("logout") { tp.events.any { it.startsWith("logout") } }
        assertEquals("logout NgpAccessDeniedLogoutSuggested", tp.events.last())
    }

    @Test
    fun offlineASignedInUserNeedsAValidOfflineToken() {
        tp.signIn(profileGuid = null)
        // The offline check accepts a signed-in user even with no profile, reporting OK with the
        // reason OfflineAlreadyLoggedIn.
        assertEquals(listOf(StatusCode.OK to "OfflineAlreadyLoggedIn"), check(offline(FakeSession())))

        // An invalid offline token gives no callback; the UI is told the token expired, and that
        // is the only UI call recorded.
        assertTrue(check(offline(FakeSession(offlineTokenValid = false)), waitForAnswer = false).isEmpty())
        assertEquals(listOf("onOfflineTokenExpired NGP_OFFLINE_TOKEN_EXPIRED"), tp.ui.calls)
    }

    @Test
    fun offlineNobodySignedInIsNoConnectivity() {
        // Starting the platform without signing in leaves nobody signed in.
        tp.start()

        assertTrue(check(offline(FakeSession()), waitForAnswer = false).isEmpty())

        assertEquals(listOf("onSdkInitFailed NO_CONNECTIVITY"), tp.ui.calls)
    }

    @Test
    fun theAlternateCheckFallsBackToOfflineOnlyWithoutAConnection() {
        tp.signIn("owner")
        fun alternate(session: GameSession) = AlternateUserAuthChecker(tp.context, tp.clientContext, tp.platform, tp.userAgent, session)

        // Only a NO_CONNECTIVITY error makes the alternate check fall back to the offline answer.
        // Any other error is reported as the online check reports it.
        assertEquals(listOf(StatusCode.OK to "OfflineAlreadyLoggedIn"), check(alternate(FakeSession(error = Statuses.NO_CONNECTIVITY))))
        assertEquals(listOf(StatusCode.NGP_LOGIN_UNKNOWN_ERROR to "onlineSignedIn"), check(alternate(FakeSession(error = Statuses.NGP_LOGIN_UNKNOWN_ERROR))))
    }
}
