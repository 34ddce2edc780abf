/*
 * Describes the ngpStat_aggregatedStatValue field, which passes the aggregatedStatName variable as
 * its statDefinitionName argument and returns a nullable outcome. The outcome is read as
 * __typename plus a fragment carrying StatValueResultSelections. statValueSelections is declared
 * first so that it is initialized before the public field nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.StatValueResultSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.StatValueOutcome as NGPStat_StatValueOutcome

object NgpStatAggregatedStatValue {
  /**
   * The fragment's condition names NGPStat_StatValueOutcome, but it applies to three concrete
   * types. A result whose __typename is NGPStat_StatValueNotFoundError, for example, still gets
   * StatValueResultSelections, while a type outside these three gets only __typename.
   */
  private val statValueSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPStat_StatValueOutcome",
                  possibleTypes = listOf("NGPStat_StatValueSuccess",
                      "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError")
              )
              .selections(StatValueResultSelections.selections)
              .build(),
      )

  val ngpStatAggregatedStatValue: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpStat_aggregatedStatValue",
                  type = NGPStat_StatValueOutcome.type
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "statDefinitionName",
                          value = CompiledVariable("aggregatedStatName")
                      ),
                  )
              )
              .selections(statValueSelections)
              .build(),
      )
}
