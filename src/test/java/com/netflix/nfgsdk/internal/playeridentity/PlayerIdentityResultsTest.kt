/*
 * Checks what the player identity API hands the game for each answer the player service can give.
 * PlayerIdentityProvider is built over PlayerClientImpl, a provider with no current player, and a
 * service object that records the asked ids and returns a fixed Outcome. The lookup helper starts
 * the request, then pumps the main looper until the callback fires, noting whether it ran on the
 * main thread. One test covers a successful answer with mixed per-player results and a duplicate
 * id; the other maps each fetch error and each result failure to its RequestStatus.
 */
package com.netflix.nfgsdk.internal.playeridentity

import android.os.Looper
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.DefaultLogger
import com.netflix.games.Outcome
import com.netflix.games.player.Player
import com.netflix.games.player.PlayerClient
import com.netflix.games.player.PlayerClientImpl
import com.netflix.games.player.PlayerId
import com.netflix.games.player.PlayerImpl
import com.netflix.games.player.PlayerProvider
import com.netflix.games.player.PlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player identity API over PlayerClientImpl, with the player service's answers given: the
 * service as joined stops before them, at the hidden session id reference (PlayerIdentityTest).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerIdentityResultsTest {

    /**
     * getCurrentPlayer always fails with NotSet, so the lookups here run with no selected player.
     */
    private val noProfile = object : PlayerProvider {
        override fun getCurrentPlayer(): Outcome<Player, PlayerProvider.PlayerError> = Outcome.Failure(PlayerProvider.PlayerError.NotSet)
    }

    /**
     * Each service call adds the set of ids it was asked for, so a test can check both how many
     * calls were made and which ids went out.
     */
    private val asked = mutableListOf<Set<String>>()

    /** Asks the API for the ids, the service answering [answer]; the result and whether it came on the main thread. */
    private fun lookup(
        answer: Outcome<PlayerClient.Result, PlayerService.FetchError>,
        vararg ids: String
    ): Pair<NetflixPlayerIdentity.GetPlayerIdentitiesResult, Boolean> {
        val service = object : PlayerService {
            override suspend fun getPlayerIdentities(players: Set<PlayerId>): Outcome<PlayerClient.Result, PlayerService.FetchError> {
                // The ids are gathered into a set, so an id the caller sent twice shows here once.
                asked += players.map { it.id }.toSet()
                return answer
            }
        }
        var answered: Pair<NetflixPlayerIdentity.GetPlayerIdentitiesResult, Boolean>? = null
        PlayerIdentityProvider(PlayerClientImpl(noProfile, service, DefaultLogger()))
            .getPlayerIdentities(ids.toMutableList(), object : NetflixPlayerIdentity.GetPlayerIdentitiesCallback {
                override fun onGetPlayerIdentities(result: NetflixPlayerIdentity.GetPlayerIdentitiesResult) {
                    // The callback records its thread, because the game must get the result on the
                    // main thread.
                    answered = result to (Looper.myLooper() == Looper.getMainLooper())
                }
            })
        // The answer arrives through posted work, so the loop idles the main looper and sleeps
        // briefly, giving up after 10 s. If no answer came by then, the !! below throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (answered == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answered!!
    }

    @Test
    fun eachAskedIdGetsItsResultOnTheMainThread() {
        // player-owner is asked for twice but sent once, and each of the three distinct ids maps
        // to its own PlayerResult.
        val (result, onMain) = lookup(
            Outcome.Success(
                PlayerClient.Result.Success(
                    mapOf(
                        "player-owner" to PlayerClient.PlayerResult.PlayerSuccess(PlayerImpl("player-owner", "Owner#1")),
                        "nobody" to PlayerClient.PlayerResult.PlayerFailure(PlayerClient.PlayerResult.PlayerStatus.NOT_FOUND),
                        "player-kid" to PlayerClient.PlayerResult.PlayerFailure(PlayerClient.PlayerResult.PlayerStatus.UNAVAILABLE)
                    )
                )
            ),
            "player-owner", "nobody", "player-kid", "player-owner"
        )

        assertTrue(onMain)
        assertEquals(setOf("player-owner", "nobody", "player-kid"), asked.single())
        assertEquals(RequestStatus.OK, result.status)
        val identities = result.identities!!
        assertEquals(PlayerIdentityStatus.OK, identities["player-owner"]!!.status)
        assertEquals("player-owner", identities["player-owner"]!!.playerIdentity!!.playerId)
        assertEquals("Owner#1", identities["player-owner"]!!.playerIdentity!!.handle)
        assertEquals(PlayerIdentityStatus.NOT_FOUND, identities["nobody"]!!.status)
        assertNull(identities["nobody"]!!.playerIdentity)
        assertEquals(PlayerIdentityStatus.UNAVAILABLE, identities["player-kid"]!!.status)
    }

    @Test
    fun failedLookupsReachTheGameAsTheirRequestStatus() {
        // Offline, Timeout and Network errors all become ERROR_NETWORK. Here the
        // IllegalStateException becomes ERROR_PLATFORM_NOT_INITIALIZED and the RuntimeException
        // becomes ERROR_UNKNOWN. A result failure keeps its own status and description.
        val statuses = listOf(
            Outcome.Failure(PlayerService.FetchError.Offline),
            Outcome.Failure(PlayerService.FetchError.Timeout),
            Outcome.Failure(PlayerService.FetchError.Network(503, "unavailable")),
            Outcome.Failure(PlayerService.FetchError.System(IllegalStateException("platform not initialized"))),
            Outcome.Failure(PlayerService.FetchError.System(RuntimeException("broken"))),
            Outcome.Success(PlayerClient.Result.Failure(PlayerClient.Result.Status.ERROR_LIMIT_EXCEEDED, "too many ids"))
        ).map { lookup(it, "player-owner").first }

        assertEquals(
            listOf(
                RequestStatus.ERROR_NETWORK,
                RequestStatus.ERROR_NETWORK,
                RequestStatus.ERROR_NETWORK,
                RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                RequestStatus.ERROR_UNKNOWN,
                RequestStatus.ERROR_LIMIT_EXCEEDED
            ),
            statuses.map { it.status }
        )
        assertEquals("too many ids", statuses.last().description)
        // No failure carries a partial identity map.
        assertTrue(statuses.all { it.identities == null })
    }
}
