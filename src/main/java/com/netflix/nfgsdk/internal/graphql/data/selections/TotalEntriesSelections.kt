/*
 * Builds a lighter leaderboard query that uses the same ngpLeaderboard field and leaderboardName
 * variable as the entry queries. It selects only the board's name and entry count, so it needs no
 * maxEntries variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardOutcome as LeaderboardResult

/** Leaderboard name and totalPlayerEntries only, no entries. */
internal object TotalEntriesSelections {
    /**
     * name is required while totalPlayerEntries is nullable, so a board may come back with no
     * count.
     */
    private val nameAndTotalEntries: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLID.type().notNull()).build(),
        CompiledField.Builder(name = "totalPlayerEntries", type = GraphQLInt.type()).build(),
    )

    /**
     * The count is read only when __typename is NGPLeaderboard. Any other result type yields just
     * __typename.
     */
    private val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "NGPLeaderboard", possibleTypes = listOf("NGPLeaderboard"))
            .selections(nameAndTotalEntries)
            .build()
    )

    private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpLeaderboard", type = LeaderboardResult.type())
            .arguments(
                listOf(
                    CompiledArgument("leaderboardName", CompiledVariable("leaderboardName")),
                )
            )
            .selections(fragmentSelections)
            .build()
    )

    /**
     * Returns the same list on every call, built once when the object initializes.
     */
    @JvmStatic
    fun selections(): List<CompiledSelection> = ngpLeaderboardSelections
}
