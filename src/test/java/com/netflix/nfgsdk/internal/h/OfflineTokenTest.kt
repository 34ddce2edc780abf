/*
 * Checks that an offline token is valid while no expiry is set and while its expiry lies ahead,
 * and invalid once the expiry has passed. It also checks that loading a stored token from
 * preferences throws an UnsupportedOperationException whose message contains "hidden".
 */
package com.netflix.nfgsdk.internal.h

import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline token's validity; its expiry is read from the token through a hidden class
 * reference, which refuses here.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTokenTest {
    @Test
    fun aTokenIsValidUntilItsExpiry() {
        val token = OfflineToken()
        assertTrue(token.isValid())
        token.expiryTimeMs = System.currentTimeMillis() + 60_000
        assertTrue(token.isValid())
        // One millisecond before now is already past, so isValid must return false.
        token.expiryTimeMs = System.currentTimeMillis() - 1
        assertEquals(false, token.isValid())
    }

    @Test
    fun aStoredTokensExpiryStaysHidden() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceUtils.putString(context, "pref_ngp_offlinetoken", "ngp-owner")

        // runCatching turns the throw into a value, so the assertion message can show whatever was
        // thrown, or null when nothing was.
        val refused = runCatching { OfflineToken().load(context) }.exceptionOrNull()

        assertTrue(refused.toString(), refused is UnsupportedOperationException && "hidden" in refused.message!!)
    }
}
