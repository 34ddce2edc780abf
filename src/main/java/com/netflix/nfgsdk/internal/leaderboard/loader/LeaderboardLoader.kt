/*
 * Fetches the top entries of a named leaderboard through the user agent's GraphQL client. The
 * entries fragment goes straight to LeaderboardErrors.resolveRequest, so unlike the player-centred
 * path there is no inner typename check. The resulting page and status are wrapped in the public
 * result.
 */
package com.netflix.nfgsdk.internal.leaderboard.loader

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

class LeaderboardLoader(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = LeaderboardTopEntriesQuery(
            leaderboardName, maxEntries
        )

        val response = userAgent.graphQLClient().query(query)
        val errorMapper = LeaderboardErrors.ErrorMapper
        // Both arguments are evaluated before resolveRequest runs, so a failure while reading the
        // response is thrown to the caller rather than mapped to a status.
        val errorResult = errorMapper.resolveRequest(response.dataAssertNoErrors.ngpLeaderboard?.__typename,
            response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries)

        return Leaderboards.LeaderboardEntriesResult(errorResult.page, errorResult.status)
    }

}
