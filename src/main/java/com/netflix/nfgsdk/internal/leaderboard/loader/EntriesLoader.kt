/*
 * Fetches a page of leaderboard entries centred on the current player. It runs the player-centred
 * query through the user agent's GraphQL client and lets LeaderboardErrors.resolveNode turn the
 * response into a page and status for the public result.
 */
package com.netflix.nfgsdk.internal.leaderboard.loader

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

class EntriesLoader(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = LeaderboardPlayerCenteredEntriesQuery(
            leaderboardName, maxEntries
        )

        val response = userAgent.graphQLClient().query(query)
        val errorMapper = LeaderboardErrors.ErrorMapper
        // Both arguments are read before resolveNode runs, so an exception raised while reading
        // the response reaches the caller instead of becoming a status.
        val errorResult = errorMapper.resolveNode(
            response.dataAssertNoErrors.ngpLeaderboard?.__typename,
            response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries)

        return Leaderboards.LeaderboardEntriesResult(errorResult.page, errorResult.status)
    }
}
