/*
 * Builds the compiled selection tree for the mutation that sets a UPI handle. The root field is
 * bound to the handle variable, and a success selects the new handle's full form. Each error type
 * selects an alert built from AlertFieldsSelections. A helper makes the error fragments, so
 * alertSelections must be initialized before outcomeSelections calls it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.UPISetHandleOutcome
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AlertFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.type.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Compiled selection set for upiSetHandle: a success carries the new handle, each of the three
 * errors an alert.
 */
object UpiSetHandleMutationSelections {
  private val alertSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
          .selections(AlertFieldsSelections.selections).build(),
  )

  /**
   * Gives each error its own fragment whose type condition and sole possible type are the same
   * name. For example, "UPIHandleModerationError" yields a fragment that matches only that type
   * and selects __typename and alert.
   */
  private fun errorSelections(typename: String): CompiledSelection =
      CompiledFragment.Builder(typeCondition = typename, possibleTypes = listOf(typename))
          .selections(listOf(
              CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
              CompiledField.Builder(name = "alert", type = AlertDialog.type).selections(alertSelections).build(),
          )).build()

  /**
   * The handle and its fullHandle are both nullable, so a success may still carry no handle text.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "UPISetHandleSuccess", possibleTypes = listOf("UPISetHandleSuccess"))
          .selections(listOf(
              CompiledField.Builder(name = "handle", type = UPIHandle.type).selections(listOf(
                  CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
                  CompiledField.Builder(name = "fullHandle", type = GraphQLString.type).build(),
              )).build(),
          )).build(),
      errorSelections("UPIHandleValidationError"),
      errorSelections("UPIHandleModerationError"),
      errorSelections("UPIHandleUnavailableError"),
  )

  /**
   * This is a public property, and the outcome field is nullable, like the availability query's
   * root.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "upiSetHandle", type = UPISetHandleOutcome.type)
          .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
          .selections(outcomeSelections).build(),
  )
}
