/*
 * Selections for the result of submitting a stat value, which is either a success type or one of
 * two error types. After __typename, the parser applies whichever fragment's type condition
 * matches. The success branch returns the definition name, statValue and aggregatedStatValue, and
 * the error branches return nothing beyond their type name.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.LongScalar
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

object SubmitStatResultSelections {
    /**
     * All three success fields are non-null, so a success object that lacks any of them does not
     * fit these selections.
     */
    private val submitSuccessSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("statDefinitionName", GraphQLID.type().notNull()).build(),
  CompiledField.Builder("statValue", LongScalar.type().notNull()).build(),
  CompiledField.Builder("aggregatedStatValue", LongScalar.type().notNull()).build()
)

    private val unknownDefinitionSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build()
)

    private val archivedDefinitionSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build()
)

    /**
     * The first error type matches StatValueResultSelections, but the second here is
     * NGPStat_ArchivedStatDefinitionError rather than a not-found error.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledFragment.Builder("NGPStat_SubmitStatValueSuccess", listOf("NGPStat_SubmitStatValueSuccess")
      ).selections(submitSuccessSelections).build(),
  CompiledFragment.Builder("NGPStat_UnknownStatDefinitionError", listOf("NGPStat_UnknownStatDefinitionError")).selections(unknownDefinitionSelections
      ).build(),
  CompiledFragment.Builder("NGPStat_ArchivedStatDefinitionError", listOf("NGPStat_ArchivedStatDefinitionError")).selections(archivedDefinitionSelections
      ).build()
)
}
