/*
 * Describes the ngpLeaderboard field, which takes leaderboardName from the variable of the same
 * name and returns a nullable result. The selections nest three levels deep. The result is matched
 * on __typename against NGPLeaderboard, which yields the board's name and its currentPlayerEntry.
 * That entry is matched again on __typename against NGPLeaderboard_Entry, which applies
 * LeaderboardEntry.selections. The private lists are declared innermost first, because each one
 * refers to the list above it and object properties initialize in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardOutcome as NGPLeaderboardResult
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntry as NGPLeaderboard_Entry

object NgpLeaderboard {
  /**
   * This is the innermost level, nested by currentPlayerEntry. An entry whose __typename differs
   * from NGPLeaderboard_Entry gets no LeaderboardEntry fields.
   */
  private val entrySelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPLeaderboard_Entry",
                  possibleTypes = listOf("NGPLeaderboard_Entry")
              )
              .selections(LeaderboardEntry.selections)
              .build(),
      )

  /**
   * name is non-null. currentPlayerEntry has no notNull, so a null entry is accepted, and its
   * nested selections are then not walked.
   */
  private val entryFields: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "name",
                  type = GraphQLID.type.notNull()
              )
              .build(),
          CompiledField.Builder(
                  name = "currentPlayerEntry",
                  type = NGPLeaderboard_Entry.type
              )
              .selections(entrySelections)
              .build(),
      )

  private val leaderboardSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPLeaderboard",
                  possibleTypes = listOf("NGPLeaderboard")
              )
              .selections(entryFields)
              .build(),
      )

  /**
   * The result type has no notNull, so a null ngpLeaderboard is accepted and none of the nested
   * levels is read.
   */
  val ngpLeaderboard: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpLeaderboard",
                  type = NGPLeaderboardResult.type
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "leaderboardName",
                          value = CompiledVariable("leaderboardName")
                      ),
                  )
              )
              .selections(leaderboardSelections)
              .build(),
      )
}
