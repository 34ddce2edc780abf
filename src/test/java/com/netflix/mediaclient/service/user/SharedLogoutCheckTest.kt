/*
 * Tests performSharedLogoutCheck by writing logout records into the shared store map that
 * tp.installOtherApp returns. Each record is a LogoutStoreBlob holding the writer's package and a
 * time, serialised with Gson under the logoutstore key. check waits for the callback and returns
 * whether the user was removed.
 */
package com.netflix.mediaclient.service.user

import com.google.gson.Gson
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath

/**
 * The shared-logout check: a logout another app recorded in the shared store after this app
 * signed in removes the user, unless the configuration turns shared logout off.
 */
@RunWith(RobolectricTestRunner::class)
class SharedLogoutCheckTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        tp.stop()
    }

    /**
     * removed stays null until the callback runs, so the wait ends only once the check has
     * answered, and the !! that follows cannot fail.
     */
    private fun check(): Boolean {
        var removed: Boolean? = null
        tp.userAgent.performSharedLogoutCheck { removed = it }
        tp.await("shared logout check") { removed != null }
        return removed!!
    }

    private fun logout(writer: String, time: Long) = Gson().toJson(NgpStoreApi.LogoutStoreBlob(writer, time))

    @Test
    fun onlyALaterLogoutOfAnotherAppRemovesTheUser() {
        val stores = tp.installOtherApp()
        tp.signIn("owner")
        // This time is one second after now, so it falls after the sign-in below; the record dated
        // 1L falls before any sign-in.
        val later = System.currentTimeMillis() + 1000

        assertEquals(false, check())
        stores["logoutstore"] = logout(TestPlatform.OTHER_APP, 1L)
        assertEquals(false, check())
        // This record is dated later, but its writer is this app's own package, so the check still
        // removes no one.
        stores["logoutstore"] = logout(tp.context.packageName, later)
        assertEquals(false, check())
        stores["logoutstore"] = logout(TestPlatform.OTHER_APP, later)
        assertEquals(true, check())
    }

    @Test
    fun theConfigurationCanTurnSharedLogoutOff() {
        val stores = tp.installOtherApp()
        path.server.sharedLogoutDisabled = true
        tp.signIn("owner")
        stores["logoutstore"] = logout(TestPlatform.OTHER_APP, System.currentTimeMillis() + 1000)

        assertEquals(false, check())
    }
}
