package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as CatalogTitle
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean as ClientApplicationMedia

object TypedValueSelections {
    object PageInfoSelections {
        @JvmStatic
        val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", ClientApplicationMedia.type().notNull()).build(),
    CompiledField.Builder("hasPreviousPage", ClientApplicationMedia.type().notNull()
        ).build(),
    CompiledField.Builder("startCursor", CatalogTitle.type()).build(),
    CompiledField.Builder("endCursor", CatalogTitle.type()).build()
)
    }

    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", CatalogTitle.type().notNull()).build(),
  CompiledField.Builder("value", CatalogTitle.type()).build()
)
}
