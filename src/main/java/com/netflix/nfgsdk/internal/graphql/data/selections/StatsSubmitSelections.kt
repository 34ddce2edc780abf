/*
 * Describes, as Apollo compiled selections, the result of ngpStat_submitStatValues: a non-null
 * list with one non-null outcome per element, each read through the submit-stat-result fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueOutcome

public object StatsSubmitSelections {
    /**
     * The fragment's condition names the outcome type itself, and possibleTypes lists the three
     * concrete types it may resolve to: one success type and two error types. The __typename from
     * the response is matched against these, so all three share the same fragment fields.
     */
    private val statFragmentSelections: List<CompiledSelection> = "NGPStat_SubmitStatValueOutcome".let { type -> 
        listOf(
            CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type().notNull()
      ).build(),
            CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            "NGPStat_SubmitStatValueSuccess",
        "NGPStat_UnknownStatDefinitionError",
        "NGPStat_ArchivedStatDefinitionError"
          )
      )
              .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SubmitStatResultSelections.selections).build()
        )
    }

    /**
     * The data argument is bound to the statsArray variable, and the list typing reads as
     * [Outcome!]!, so neither the list nor any element is nullable.
     */
    public val submitStatValues: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "ngpStat_submitStatValues",
        type = SubmitStatValueOutcome.type().notNull().list().notNull()
    )
            .arguments(listOf(
        CompiledArgument(
            name = "data",
            value = CompiledVariable("statsArray"),
        )
            )).selections(statFragmentSelections)
              .build()
    )
}
