/*
 * Tests how UserAgent turns login and profile-selection outcomes into StatusCode values, using a
 * TestPlatform against the server held by the GameServerPath rule, whose received() lists the
 * operations sent to it. login and select wrap the agent's callback in tp.Result. login waits for
 * the status itself, while select returns the Result so a test can await it or read its error
 * text. Besides statuses, the tests check the events recorded in tp.events and how many operations
 * of a given name reached the server. The lazily built platform is stopped after every test.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.login.PasswordLoginRequest
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import server.GameServerPath

/**
 * Password login failures and profile selection refusals, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndProfileTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * The platform is built on first use, inside the test body or in stop, when the GameServerPath
     * rule is already in effect. A test that never touches tp still builds one in stop, just to
     * stop it.
     */
    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        tp.stop()
    }

    private fun login(userLoginId: String, password: String): StatusCode {
        val result = tp.Result()
        tp.userAgent.loginUser(LoginParams(userLoginId, password), result)
        return result.await().statusCode
    }

    private fun select(profileGuid: String, pin: String?) = tp.Result().also { tp.userAgent.selectProfile(profileGuid, pin, it) }

    @Test
    fun eachLoginFailureCauseHasItsStatus() {
        val expected = mapOf(
            LoginFailureCause.INCORRECT_USER_LOGIN_ID to StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID,
            LoginFailureCause.INCORRECT_PHONE_NUMBER to StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER,
            LoginFailureCause.INCORRECT_PASSWORD to StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD,
            LoginFailureCause.INACTIVE_SUBSCRIPTION to StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION,
            LoginFailureCause.THROTTLING to StatusCode.USER_SIGNIN_THROTTLED,
            LoginFailureCause.INELIGIBLE to StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE,
            LoginFailureCause.APP_UPDATE_REQUIRED to StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED,
            LoginFailureCause.UNKNOWN_ERROR to StatusCode.NGP_LOGIN_UNKNOWN_ERROR,
            LoginFailureCause.UNKNOWN__ to StatusCode.NGP_LOGIN_UNKNOWN_ERROR
        )
        // Every enum value, UNKNOWN__ included, is passed through statusOf. A LoginFailureCause
        // added without an entry in expected makes the two maps unequal and fails this test.
        assertEquals(expected, LoginFailureCause.values().associateWith { PasswordLoginRequest.statusOf(it) })
    }

    @Test
    fun aFailedLoginIsTriedOnceMoreAndRepeatedWrongPasswordsAreThrottled() {
        tp.start()

        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID, login("nobody@example.com", "secret"))
        // One login call sends two NgpLogin requests: the failed attempt is sent once more before
        // the status is reported.
        assertEquals(2, path.server.received().count { it.operationName == "NgpLogin" })
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, login("player@example.com", "wrong"))
        // Order matters here. The first wrong password for this id gives INCORRECT_PASSWORD and
        // only the repeat gives THROTTLED, so these two calls cannot be swapped.
        assertEquals(StatusCode.USER_SIGNIN_THROTTLED, login("player@example.com", "wrong"))
        assertEquals(UserAgent.UserState.NotSignedIn, tp.userAgent.userState)
        // The user status listeners hear no failed login.
        assertTrue("login" !in tp.events)
    }

    @Test
    fun withoutTheServerALoginHasNoConnectivity() {
        // A GameServer is started only to learn its base URL and is closed at once. The network
        // then points at an address where nothing listens, so the login reports NO_CONNECTIVITY.
        path.networkAt(GameServer().run { close(); baseUrl() })
        tp.start()

        assertEquals(StatusCode.NO_CONNECTIVITY, login("player@example.com", "secret"))
    }

    @Test
    fun aLockedProfileNeedsItsPin() {
        // Signing in with a null profileGuid chooses no profile, so currentProfile is still null
        // after the refusals below.
        tp.signIn(profileGuid = null)
        // A good login is heard once.
        tp.await("login heard") { "login" in tp.events }
        assertEquals(1, tp.events.count { it == "login" })

        assertEquals(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED, select("kid", null).await().statusCode)
        val wrong = select("kid", "0000")
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, wrong.await().statusCode)
        assertEquals("Profile not switched: PROFILE_ACCESS_PIN_INCORRECT", wrong.localizedError)
        assertEquals(StatusCode.SWITCH_PROFILE_UNKNOWN_ID, select("nobody", null).await().statusCode)
        assertNull(tp.userAgent.currentProfile)
        // Each of the three refusals sends one "profileChange false" event; the test waits for all
        // three because they may arrive after the results do.
        tp.await("profile changes") { tp.events.count { it == "profileChange false" } == 3 }
    }

    @Test
    fun withoutAConnectionOnlyAProfileSelectedBeforeCanBeSelected() {
        tp.signIn("owner")
        // Clearing Robolectric's active network info puts the device offline for the two
        // selections below.
        shadowOf(tp.context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        assertEquals(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING, select("kid", "1234").await().statusCode)
        assertEquals(StatusCode.OK, select("owner", null).await().statusCode)
        // Only one ProfileSwitch ever reached the server, so the offline OK for owner was given
        // without asking the server.
        assertEquals(1, path.server.received().count { it.operationName == "ProfileSwitch" })
    }
}
