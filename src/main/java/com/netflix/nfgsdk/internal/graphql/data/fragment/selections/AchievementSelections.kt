/*
 * Describes, as Apollo compiled selections, which fields are read for an achievement object: its
 * name, title, locked and unlocked descriptions, optional icon URIs and a required status. The
 * status field nests statusSelections, which asks for __typename and then hands off to
 * AchievementStatusSelections under the NGPAchievement_Status type condition, whose possible types
 * are the unlocked and locked variants.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementStatus
import com.netflix.nfgsdk.internal.graphql.data.models.Uri
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

object AchievementSelections {
    /**
     * Must stay declared above selections, because the object's initializers run in declaration
     * order and selections reads this list.
     */
    private val statusSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledFragment.Builder("NGPAchievement_Status", listOf("NGPAchievement_Unlocked", "NGPAchievement_Locked")
      ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AchievementStatusSelections.selections).build()
)

    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("name", GraphQLID.type().notNull()).build(),
  CompiledField.Builder("title", GraphQLString.type().notNull()).build(),
  CompiledField.Builder("lockedDescription", GraphQLString.type().notNull()).build(),
  CompiledField.Builder("lockedIconUrl", Uri.type()).build(),
  CompiledField.Builder("unlockedDescription", GraphQLString.type().notNull()).build(),
  CompiledField.Builder("unlockedIconUrl", Uri.type()).build(),
  CompiledField.Builder("status", AchievementStatus.type().notNull()
      ).selections(statusSelections).build()
)
}
