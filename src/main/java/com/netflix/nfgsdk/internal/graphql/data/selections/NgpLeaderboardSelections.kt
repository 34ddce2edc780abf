/*
 * Builds the selection trees for two leaderboard queries that share one outer shape.
 * ngpLeaderboard is called with the leaderboardName variable, and its result is checked by
 * __typename and read as NGPLeaderboard, whose name and entry connection are then selected. The
 * outer object's selections() asks for topEntries with first bound to maxEntries, while the nested
 * PlayerCentricEntries object asks for playerCentricEntries with a maxEntries argument. Both trees
 * end in the same PageEdges.selections for the edges, so a change to those page fields reaches
 * both queries at once. Each list is declared before the one that uses it, since object properties
 * initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.PageEdges
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntriesOutcome as LeaderboardPlayerCentricEntries
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardOutcome as LeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntriesOutcome as LeaderboardTopEntries

internal object NgpLeaderboardSelections {
    /**
     * __typename is selected beside the fragment so the parser can tell whether the returned
     * connection is NGPLeaderboard_EntriesConnection. Only then are the PageEdges fields read.
     */
    private val entriesConnectionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
            .selections(PageEdges.selections)
            .build()
    )

    /**
     * The operation variable maxEntries is passed as the field argument first, so callers name the
     * variable maxEntries even though the schema argument is first.
     */
    private val leaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "name", type = GraphQLID.type.notNull()).build(),
        CompiledField.Builder(name = "topEntries", type = LeaderboardTopEntries.type)
            .arguments(
                listOf(
                    CompiledArgument("first", CompiledVariable("maxEntries")),
                )
            )
            .selections(entriesConnectionSelections)
            .build()
    )

    private val leaderboardFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "NGPLeaderboard", possibleTypes = listOf("NGPLeaderboard"))
            .selections(leaderboardSelections)
            .build()
    )

    /**
     * LeaderboardResult is read through the NGPLeaderboard fragment. If the response holds any
     * other type, only __typename is present.
     */
    private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpLeaderboard", type = LeaderboardResult.type)
            .arguments(
                listOf(
                    CompiledArgument("leaderboardName", CompiledVariable("leaderboardName")),
                )
            )
            .selections(leaderboardFragmentSelections)
            .build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = ngpLeaderboardSelections

    /** Player-centric variant: asks for playerCentricEntries instead of topEntries. */
    internal object PlayerCentricEntries {
        /**
         * Has the same contents as entriesConnectionSelections in the outer object, but is held
         * separately inside this object.
         */
        private val connectionSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard_EntriesConnection",
                possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
            )
                .selections(PageEdges.selections)
                .build()
        )

        /**
         * Here the variable maxEntries feeds an argument that is also named maxEntries. Both entry
         * aliases point at the same LeaderboardEntriesOutcome type.
         */
        private val nameAndEntries: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "name", type = GraphQLID.type.notNull()).build(),
            CompiledField.Builder(name = "playerCentricEntries", type = LeaderboardPlayerCentricEntries.type)
                .arguments(
                    listOf(
                        CompiledArgument("maxEntries", CompiledVariable("maxEntries")),
                    )
                )
                .selections(connectionSelections)
                .build()
        )

        private val leaderboardFragment: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPLeaderboard",
                possibleTypes = listOf("NGPLeaderboard")
            )
                .selections(nameAndEntries)
                .build()
        )

        /**
         * Uses the same outer field and leaderboardName argument as the top-entries tree, so the
         * two queries differ only in the entries field chosen below.
         */
        private val playerCentricSelections: List<CompiledSelection> = listOf(
            CompiledField.Builder(name = "ngpLeaderboard", type = LeaderboardResult.type)
                .arguments(
                    listOf(
                        CompiledArgument("leaderboardName", CompiledVariable("leaderboardName")),
                    )
                )
                .selections(leaderboardFragment)
                .build()
        )

        @JvmStatic
        fun selections(): List<CompiledSelection> = playerCentricSelections
    }
}
