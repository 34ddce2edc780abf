/*
 * Holds two independent selection sets. One is for a typed value and reads __typename and a
 * nullable string value. The other, the nested PageInfoSelections, reads paging flags and cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean

object TypedValueSelections {
    /**
     * hasNextPage and hasPreviousPage are required booleans, while startCursor and endCursor may
     * be null.
     */
    object PageInfoSelections {
        @JvmStatic
        val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type().notNull()).build(),
    CompiledField.Builder("hasPreviousPage", GraphQLBoolean.type().notNull()
        ).build(),
    CompiledField.Builder("startCursor", GraphQLString.type()).build(),
    CompiledField.Builder("endCursor", GraphQLString.type()).build()
)
    }

    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledField.Builder("value", GraphQLString.type()).build()
)
}
