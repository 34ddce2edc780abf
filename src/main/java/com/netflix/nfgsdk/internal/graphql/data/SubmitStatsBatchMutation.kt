/*
 * Describes a GraphQL mutation that submits a batch of stat values in one request and receives a
 * list of outcomes. Apollo writes statsArray through the variables adapter, sends the document and
 * parses the reply into Data with the LogEventAdapters data adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LogEventAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.SubmitStatsBatchMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueInput as StatValueInput
import com.netflix.nfgsdk.internal.graphql.data.selections.StatsSubmitSelections
import java.io.IOException

/**
 * statsArray fills a non-null list of non-null NGPStat_SubmitStatValueInput items. This class has
 * no toString override, so the data-class toString prints every input in the batch.
 */
public data class SubmitStatsBatchMutation(
  public val statsArray: List<StatValueInput>,
) : Mutation<SubmitStatsBatchMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SubmitStatsBatchMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> =
      LogEventAdapters.SubmitStatValuesDataAdapter.obj()

  /**
   * The root field is "data" of the schema's Mutation type with the submitStatValues selections,
   * which Apollo uses when it writes this response to its cache or reads it back.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(name="data", type=MutationType.type).selections(selections=StatsSubmitSelections.submitStatValues).build()

  public data class Data(
    public val ngpStat_submitStatValues: List<NgpStat_submitStatValue>,
  ) : Mutation.Data

  /**
   * statOutcome holds the outcome fragment. On NGPStat_SubmitStatValueSuccess it carries
   * statDefinitionName, statValue and aggregatedStatValue. The unknown and archived definition
   * errors carry only __typename, so a caller tells the cases apart by the type name.
   */
  public data class NgpStat_submitStatValue(
    public val __typename: String,
    public val statOutcome: StatOutcome,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "93116d81a5c02680b1549c01a7221144c0f03d9df7a07ee01301b271b8dbb3ae"

    public const val OPERATION_DOCUMENT: String =
        "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"

    public const val OPERATION_NAME: String = "SubmitStatsBatch"
  }
}
