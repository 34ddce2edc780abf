package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementStatus as AddGroupHiearachyUseCase
import com.netflix.nfgsdk.internal.graphql.data.models.Uri as BrandSelectedKey
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as CatalogTitle
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as CreateSession

object AchievementSelections {
    private val statusSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", CatalogTitle.type().notNull()).build(),
  CompiledFragment.Builder("NGPAchievement_Status", listOf("NGPAchievement_Unlocked", "NGPAchievement_Locked")
      ).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AchievementStatusSelections.selections).build()
)

    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("name", CreateSession.type().notNull()).build(),
  CompiledField.Builder("title", CatalogTitle.type().notNull()).build(),
  CompiledField.Builder("lockedDescription", CatalogTitle.type().notNull()).build(),
  CompiledField.Builder("lockedIconUrl", BrandSelectedKey.type()).build(),
  CompiledField.Builder("unlockedDescription", CatalogTitle.type().notNull()).build(),
  CompiledField.Builder("unlockedIconUrl", BrandSelectedKey.type()).build(),
  CompiledField.Builder("status", AddGroupHiearachyUseCase.type().notNull()
      ).selections(statusSelections).build()
)
}
