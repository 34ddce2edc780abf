/*
 * Holds the Apollo compiled selection tree for fetching leaderboard entries going forward. The
 * tree starts at ngpLeaderboard(leaderboardName), narrows it to NGPLeaderboard, then selects its
 * name and moreEntries(after, first), whose connection carries the PageEdges fields. The init
 * block fills the four private lists from the innermost outward, since each later list wraps the
 * earlier one, and the getter hands out only the outermost. Apart from after/first replacing
 * before/last, the tree matches LeaderboardBackwardSelections, so keeping the two shapes aligned
 * means editing both files.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.PageEdges
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntriesOutcome as NgpLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardOutcome as NgpLeaderboardResult

object LeaderboardForwardSelections {
    /**
     * Assigned as the first step of init because leaderboardBodySelections refers to it, and
     * Kotlin rejects reading this val in init before it is assigned.
     */
    private val connectionSelections: List<CompiledSelection>

    private val leaderboardBodySelections: List<CompiledSelection>

    private val leaderboardFragmentSelections: List<CompiledSelection>

    private val rootSelections: List<CompiledSelection>

    @JvmStatic
    val selections: List<CompiledSelection>
        get() {
            return rootSelections
        }

    init {
        // Wraps PageEdges.selections in a fragment on NGPLeaderboard_EntriesConnection, so those
        // fields apply only when the connection's __typename names that type.
        connectionSelections = listOf<CompiledSelection>(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_EntriesConnection",
                possibleTypes = listOf<String>(
                    "NGPLeaderboard_EntriesConnection"
                )
            ).selections(
                selections = PageEdges.selections
            ).build()
        )
        // The after and first strings name operation variables, and those variables supply the
        // values when the moreEntries arguments are resolved.
        leaderboardBodySelections = listOf<CompiledSelection>(
            CompiledField.Builder(
                name = "name",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "moreEntries",
                type = NgpLeaderboardEntriesConnection.type
            ).arguments(
                arguments = listOf<CompiledArgument>(
                    CompiledArgument(
                        name = "after",
                        value = CompiledVariable(
                            name = "after"
                        )
                    ),
                    CompiledArgument(
                        name = "first",
                        value = CompiledVariable(
                            name = "first"
                        )
                    )
                )
            ).selections(
                selections = connectionSelections
            ).build()
        )
        leaderboardFragmentSelections = listOf<CompiledSelection>(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard",
                possibleTypes = listOf<String>(
                    "NGPLeaderboard"
                )
            ).selections(
                selections = leaderboardBodySelections
            ).build()
        )
        // leaderboardName is the only root argument. The result is nullable, and the inner
        // fragment limits the body to results whose __typename is NGPLeaderboard.
        rootSelections = listOf<CompiledSelection>(
            CompiledField.Builder(
                name = "ngpLeaderboard",
                type = NgpLeaderboardResult.type
            ).arguments(
                arguments = listOf<CompiledArgument>(
                    CompiledArgument(
                        name = "leaderboardName",
                        value = CompiledVariable(
                            name = "leaderboardName"
                        )
                    )
                )
            ).selections(
                selections = leaderboardFragmentSelections
            ).build()
        )
    }
}
