/*
 * Tests player identity lookups through the platform's user agent and the game server held by the
 * GameServerPath rule. The first test builds the provider from PlayerClientFactory over a
 * signed-in user and checks how its calls fail. The other tests call PublicUsersRequest directly
 * to see how the server's answer maps to per-player statuses. Tests read path.server.received() to
 * check which operations were sent and with what variables.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.DefaultLogger
import com.netflix.games.player.PlayerClientFactory
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.util.l10n.ClEventLogger
import com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.PlayerOperations
import server.GameServerPath

/**
 * Player identity over the platform's user and session agents, against the game server stand-in.
 * The API is built as GameServices.getPlayerIdentityRepository builds it (GameServices itself needs
 * GameAppContext, which cannot be built here).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerIdentityTest {
    @get:Rule
    val path = GameServerPath()

    private val tp = TestPlatform()

    /**
     * Stops whichever platform agents the test started through signIn or start.
     */
    @After
    fun stop() {
        tp.stop()
    }

    private fun operations() = path.server.received().map { it.operationName }

    @Test
    fun currentPlayerThrowsAndALookupFailsAtTheHiddenSessionIdReference() {
        // Uses signIn rather than start; the provider is built from this user agent and
        // tp.session.
        val userAgent = tp.signIn("owner")
        val identity = PlayerIdentityProvider(PlayerClientFactory.create(userAgent, tp.session, ClEventLogger(), DefaultLogger()))

        val current = assertThrows(UnsupportedOperationException::class.java) { identity.currentPlayer }
        assertTrue(current.message!!.startsWith("hidden class reference"))
        // A blank id fails at once with IllegalStateException, before any callback.
        assertThrows(IllegalStateException::class.java) { identity.getPlayerIdentities(mutableListOf(" "), callback { }) }

        val answered = CompletableFuture<NetflixPlayerIdentity.GetPlayerIdentitiesResult>()
        // A valid id fails through the callback instead of throwing, with ERROR_UNKNOWN and a
        // description holding the same prefix as the exception above.
        identity.getPlayerIdentities(mutableListOf("player-owner"), callback { answered.complete(it) })
        tp.await("lookup answered") { answered.isDone }
        // tp.await has already seen the future complete, so a zero timeout is enough.
        val lookup = answered.get(0, TimeUnit.SECONDS)
        assertEquals(RequestStatus.ERROR_UNKNOWN, lookup.status)
        assertTrue(lookup.description!!.contains("hidden class reference"))
        // The failure happens before any public users request is sent.
        assertTrue("NgpPublicUsers" !in operations())
    }

    @Test
    fun publicUsersAnswerEachPlayerOfAMixedList() {
        val userAgent = tp.start()
        // Only owner gets a handle; kid has none and stranger is unknown to the server.
        path.server.players.handles["owner"] = "Owner#1234"

        // player-owner appears twice, yet the result holds three keys and the request asks for
        // three ids.
        val mixed = path.call { PublicUsersRequest(userAgent, listOf("player-owner", "player-kid", "player-stranger", "player-owner")).getPlayerIdentities() }
        // Added after the mixed lookup, so only the second request sees kid's lookup fail, and it
        // still reports UNAVAILABLE.
        path.server.players.lookupFailures += "player-kid"
        val failedLookup = path.call { PublicUsersRequest(userAgent, listOf("player-kid")).getPlayerIdentities() }

        assertEquals(RequestStatus.OK, mixed.status)
        val identities = mixed.identities!!
        assertEquals(setOf("player-owner", "player-kid", "player-stranger"), identities.keys)
        assertEquals(PlayerIdentityStatus.OK, identities["player-owner"]!!.status)
        assertEquals("player-owner", identities["player-owner"]!!.playerIdentity!!.playerId)
        assertEquals("Owner#1234", identities["player-owner"]!!.playerIdentity!!.handle)
        // A player without a handle has no public identity to give.
        assertEquals(PlayerIdentityStatus.UNAVAILABLE, identities["player-kid"]!!.status)
        assertEquals(PlayerIdentityStatus.NOT_FOUND, identities["player-stranger"]!!.status)
        assertNull(identities["player-stranger"]!!.playerIdentity)
        assertEquals(PlayerIdentityStatus.UNAVAILABLE, failedLookup.identities!!["player-kid"]!!.status)
        // Each id is asked once.
        val asked = path.server.received().first { it.operationName == "NgpPublicUsers" }.variables.getAsJsonArray("userIds")
        assertEquals(3, asked.size())
    }

    @Test
    fun tooManyIdsAServerErrorAndNoNetworkFailTheLookup() {
        val userAgent = tp.start()
        // 0..MAX_USER_IDS is inclusive, so the list holds MAX_USER_IDS + 1 ids, one over the
        // limit.
        val tooMany = (0..PlayerOperations.MAX_USER_IDS).map { "player-$it" }
        path.server.failNext("NgpPublicUsers", "INTERNAL", "lookup service down")

        // This request takes the queued failure; the server error is reported as ERROR_NETWORK,
        // with the server's message as the description.
        val serverError = path.call { PublicUsersRequest(userAgent, listOf("player-owner")).getPlayerIdentities() }
        val limit = path.call { PublicUsersRequest(userAgent, tooMany).getPlayerIdentities() }
        path.server.close()

        assertEquals(RequestStatus.ERROR_NETWORK, serverError.status)
        assertEquals("lookup service down", serverError.description)
        // Going over the limit gives ERROR_LIMIT_EXCEEDED with no identities map.
        assertEquals(RequestStatus.ERROR_LIMIT_EXCEEDED, limit.status)
        assertNull(limit.identities)
        // Once the server is closed, the transport failure is thrown as ApolloNetworkException
        // instead of being returned as a status.
        assertThrows(ApolloNetworkException::class.java) {
            path.call { PublicUsersRequest(userAgent, listOf("player-owner")).getPlayerIdentities() }
        }
    }

    /**
     * Adapts a lambda to the callback interface, so tests can complete a future or do nothing.
     */
    private fun callback(onResult: (NetflixPlayerIdentity.GetPlayerIdentitiesResult) -> Unit) =
        object : NetflixPlayerIdentity.GetPlayerIdentitiesCallback {
            override fun onGetPlayerIdentities(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult) = onResult(result)
        }
}
