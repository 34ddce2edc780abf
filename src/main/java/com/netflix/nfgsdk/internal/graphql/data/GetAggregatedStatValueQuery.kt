/*
 * Describes a GraphQL query that asks for one aggregated stat value by name, and gives an Apollo
 * client everything it needs to run it: the query text, its id, its name, the compiled selection
 * tree, the response adapter and the variable serializer. The only variable is aggregatedStatName.
 * serializeVariables passes this instance to the variables adapter, which writes it into the
 * request. The response adapter parses the reply into Data, where the nested field holds the
 * returned __typename and the fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.adapter.AggregatedStatValueResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.GetAggregatedStatValueVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpStatAggregatedStatValue
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome

import java.io.IOException

// This class was generated based on the following query:
//     "query GetAggregatedStatValue($aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: $aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

data class GetAggregatedStatValueQuery(
    val aggregatedStatName: String,
) : Query<GetAggregatedStatValueQuery.Data> {
  /**
   * Returns the constant OPERATION_ID from the companion object, so every instance reports the
   * same id whatever stat name it carries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Describes the response shape for Apollo: a root field named "data" of the Query type, whose
   * only child is the shared stat selection.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = QueryType.type
      ).selections(
        NgpStatAggregatedStatValue.ngpStatAggregatedStatValue
      ).build()

  /**
   * The generated data adapter is wrapped with obj() so that it reads and writes Data as a JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = AggregatedStatValueResponseAdapter.AggregatedStatValueDataAdapter.obj()

  /**
   * Writes aggregatedStatName through the variables adapter. Any IOException from the writer
   * passes straight to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) = GetAggregatedStatValueVariablesAdapter.write(writer, customScalarAdapters, this)

  companion object {
    const val OPERATION_ID: String =
        "47275d567405d2209289f74be27a09cada8a97a6178b340ea03281f05c1736a9"

    // The escaped \$ stops Kotlin from reading $aggregatedStatName as a string template, so the
    // text sent stays the same as the query in the header comment.
    const val OPERATION_DOCUMENT: String =
        "query GetAggregatedStatValue(\$aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: \$aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

    val OPERATION_NAME: String = "GetAggregatedStatValue"
  }

  /**
   * ngpStat_aggregatedStatValue is nullable, so a null from the server for that field yields
   * Data(null) and not an exception.
   */
  data class Data(
    val ngpStat_aggregatedStatValue: NgpStat_aggregatedStatValue?,
  ) : Query.Data{
    /**
     * __typename holds the concrete outcome type that came back. Per the document, that is the
     * success type or one of two error types, and the fragment object carries the matching fields.
     */
    data class NgpStat_aggregatedStatValue(
      val `__typename`: String,
      val aggregatedStatOutcome: AggregatedStatOutcome,
    )
  }
}
