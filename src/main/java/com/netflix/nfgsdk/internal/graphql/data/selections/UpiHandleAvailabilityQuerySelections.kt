/*
 * Builds the compiled selection tree for the UPI handle availability query. The root field is
 * bound to the handle variable and splits on __typename. An available result selects a localized
 * description that reuses TypedValueSelections, and an unavailable one selects an alert that
 * reuses AlertFieldsSelections. The private lists are declared innermost first, because each later
 * list reads the earlier ones as the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleAvailabilityOutcome
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AlertFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.TypedValueSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Compiled selection set for upiHandleAvailability: an available handle carries a localized
 * description, an unavailable one an alert.
 */
object UpiHandleAvailabilityQuerySelections {
  /**
   * The fragment condition is LocalizedString, but its only possible type is NGPLocalizedString,
   * so the typed-value fields apply only to that concrete type.
   */
  private val localizedDescriptionSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "LocalizedString", possibleTypes = listOf("NGPLocalizedString"))
          .selections(TypedValueSelections.selections).build(),
  )

  /**
   * Wraps the shared alert fields in an AlertDialog fragment, with __typename alongside so the
   * concrete type is reported.
   */
  private val alertSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
          .selections(AlertFieldsSelections.selections).build(),
  )

  /**
   * Both outcome fields are nullable, so an available result may lack a description and an
   * unavailable one may lack an alert.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "UPIHandleAvailable", possibleTypes = listOf("UPIHandleAvailable"))
          .selections(listOf(
              CompiledField.Builder(name = "localizedDescription", type = LocalizedString.type())
                  .selections(localizedDescriptionSelections).build(),
          )).build(),
      CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
          .selections(listOf(
              CompiledField.Builder(name = "alert", type = AlertDialog.type).selections(alertSelections).build(),
          )).build(),
  )

  private val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "upiHandleAvailability", type = UPIHandleAvailabilityOutcome.type)
          .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
          .selections(outcomeSelections).build(),
  )

  /**
   * Returns the same list on each call.
   */
  fun rootSelections(): List<CompiledSelection> = root
}
