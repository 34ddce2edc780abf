/*
 * Builds a GraphQL query with no variables that fetches the achievements list, expanding each
 * entry through the achievement fragment. That fragment picks status fields by whether the
 * achievement is unlocked or locked. Apollo sends the document text and parses the reply with the
 * adapter from adapter(). rootField() gives it the compiled selection tree for the data root. The
 * result is Data, holding one NgpAchievement per list entry.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class AchievementsQuery : Query<AchievementsQuery.Data> {
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.NgpAchievementsResponseAdapter.NgpAchievementsDataAdapter.obj()

  override fun document(): String =
      "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  fragment achievement on NGPAchievement { name title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl status { __typename ...achievementStatus } }"

  override fun id(): String = "3afa30d90657901050d22a6723a2e8f34ebc242ad4f0db7f301cadfd658656fe"

  override fun name(): String = "Achievements"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(com.netflix.nfgsdk.internal.graphql.data.selections.NgpAchievements.ngpAchievements).build()

  // The query takes no variables.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
  }

  data class Data(
    val ngpAchievements: List<NgpAchievement>
  ) : Query.Data

  /**
   * Keeps __typename next to the parsed fragment because the document asks for __typename beside
   * ...achievement on every list element.
   */
  data class NgpAchievement(
    val __typename: String,
    val achievement: com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement
  )

  companion object
}
