/*
 * Selections for an achievement status that can be either of two concrete types. __typename is
 * read first so the response parser can pick which fragment applies. An NGPAchievement_Unlocked
 * object yields a required unlockedAt and an optional markedReadAt timestamp, and an
 * NGPAchievement_Locked object yields a required isHidden flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.b.DateTime

object AchievementStatusSelections {
    private val unlockedSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("unlockedAt", DateTime.type().notNull()).build(),
  CompiledField.Builder("markedReadAt", DateTime.type()).build()
)

    private val lockedSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("isHidden", GraphQLBoolean.type().notNull()).build()
)

    /**
     * Both fragment lists are declared above this one so that they are already initialized when
     * read here.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledFragment.Builder("NGPAchievement_Unlocked", listOf("NGPAchievement_Unlocked")).selections(unlockedSelections).build(),
  CompiledFragment.Builder("NGPAchievement_Locked", listOf("NGPAchievement_Locked")).selections(lockedSelections).build()
)
}
