/*
 * Selections for a stat lookup result that can be a success or one of two error types. The parser
 * reads __typename and then applies the matching fragment. NGPStat_StatValueSuccess supplies the
 * stat definition name and its aggregated value, while the two error types select only __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.LongScalar
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

object StatValueResultSelections {
    private val statSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("statDefinitionName", GraphQLID.type().notNull()).build(),
  CompiledField.Builder("aggregatedStatValue", LongScalar.type().notNull()).build()
)

    /**
     * The error fragments carry no data fields, so the typename alone tells an unknown definition
     * apart from a missing value.
     */
    private val unknownDefinitionSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build()
)

    private val notFoundSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build()
)

    /**
     * Each fragment's possible-types list holds only its own type name, so at most one fragment
     * matches a given __typename.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledFragment.Builder("NGPStat_StatValueSuccess", listOf("NGPStat_StatValueSuccess")).selections(statSelections).build(),
  CompiledFragment.Builder("NGPStat_UnknownStatDefinitionError", listOf("NGPStat_UnknownStatDefinitionError")).selections(unknownDefinitionSelections).build(),
  CompiledFragment.Builder("NGPStat_StatValueNotFoundError", listOf("NGPStat_StatValueNotFoundError")).selections(notFoundSelections
      ).build()
)
}
