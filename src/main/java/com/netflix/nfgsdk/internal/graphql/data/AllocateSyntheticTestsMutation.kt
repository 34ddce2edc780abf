/*
 * Describes the AllocateSyntheticTests GraphQL mutation for Apollo, which sends one
 * SyntheticAllocationPayload as the $appData variable and gets back a list of testId and cell
 * pairs. Apollo calls serializeVariables to write the payload through the generated variables
 * adapter. It parses the reply with adapter(), and rootField() describes the same selection as a
 * tree of fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AllocateSyntheticTests
import com.netflix.nfgsdk.internal.graphql.data.models.SyntheticAllocationPayload
import java.io.IOException

data class AllocateSyntheticTestsMutation(
  val appData: SyntheticAllocationPayload
) : Mutation<AllocateSyntheticTestsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's appData under the variable name the document declares. The two names
    // must match, because a GraphQL request that lacks a required variable fails validation.
    AllocateSyntheticTestsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AllocateSyntheticTestsResponseAdapter.AllocateSyntheticTestsDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type =  com.netflix.nfgsdk.internal.graphql.data.models.Mutation.type)
    .selections(AllocateSyntheticTests.allocateSyntheticTests)
    .build()

  /**
   * allocateSyntheticTests is null when the server returns null for the field. Each element pairs
   * a testId with the cell assigned to it.
   */
  data class Data(
    val allocateSyntheticTests: List<AllocateSyntheticTest>?
  ) : Mutation.Data

  data class AllocateSyntheticTest(
    val testId: Int,
    val cell: Int
  )

  companion object {
    const val OPERATION_ID: String =
        "ed94fb2a43d728cd0a2b463bf28e584825fa2c55d4aa4a619489edf283f45ffb"

    /**
     * The backslash keeps \$appData as a literal dollar sign rather than Kotlin string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String = "mutation AllocateSyntheticTests(\$appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: \$appData) { testId cell } }"

    const val OPERATION_NAME: String = "AllocateSyntheticTests"
  }
}
