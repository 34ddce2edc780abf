/*
 * Loads one page of leaderboard entries next to a cursor and returns it with a status. loadEntries
 * picks the forward or the backward GraphQL query from the fetch direction. Both helpers send the
 * same name, page size and cursor. Each helper passes the leaderboard typename and the entry list,
 * which may be null, to LeaderboardErrors.resolveRequest, and that call decides both the page and
 * the status.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardErrors
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntriesResponse as LeaderboardPageResult

/**
 * Every field is fixed at construction, so one instance describes exactly one page request.
 */
internal class RequestLeaderboardEntries(
    private val leaderboardName: String,
    private val cursor: String,
    private val maxEntries: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {
    /**
     * Forward query: asks for up to maxEntries entries after the cursor.
     */
    private suspend fun fetchPage(): LeaderboardPageResult {
        // Construct the query
        val request = LeaderboardMoreEntriesForwardQuery(
            leaderboardName,
            maxEntries,
            cursor
        )
        val response = userAgent.graphQLClient().query(request).dataAssertNoErrors
        // The safe-call chain gives a null list whenever the leaderboard node or its fragment is
        // missing, and resolveRequest maps that case using the typename.
        return LeaderboardErrors.resolveRequest(
            response.ngpLeaderboard?.__typename,
            response.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries
        )
    }

    /**
     * Same as fetchPage except that it sends the backward query.
     */
    private suspend fun fetchCurrentEntry(): LeaderboardPageResult {
        val request = LeaderboardMoreEntriesBackwardQuery(
            leaderboardName,
            maxEntries,
            cursor
        )
        val response = userAgent.graphQLClient().query(request).dataAssertNoErrors
        return LeaderboardErrors.resolveRequest(
            response.ngpLeaderboard?.__typename,
            response.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries
        )
    }

    /**
     * Only AFTER loads the page that follows the cursor; every other direction loads the page
     * before it.
     */
    suspend fun loadEntries(): Leaderboards.LeaderboardEntriesResult {
        val requestResult = when (direction) {
            FetchDirection.AFTER -> {
                fetchPage()
            }
            else -> {
                fetchCurrentEntry()
            }
        }
        // Repackages the internal page and status into the public result type without changing
        // them.
        return Leaderboards.LeaderboardEntriesResult(
            requestResult.page,
            requestResult.status
        )
    }
}
