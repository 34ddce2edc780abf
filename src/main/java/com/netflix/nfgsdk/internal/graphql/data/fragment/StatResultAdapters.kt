/*
 * Decodes and encodes the StatOutcome fragment, whose concrete shape is chosen by its __typename.
 * SubmitStatResultAdapter first reads only __typename. It then rewinds the reader and lets each of
 * the three type-specific adapters parse the same object when the type matches, leaving the others
 * null. Each inner adapter loops over selectName and requires every field it lists. On writing,
 * __typename comes first and each non-null inner value adds its fields into the same JSON object,
 * so callers must supply the surrounding braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object StatResultAdapters {
  public object StatValueSuccessAdapter : Adapter<StatOutcome.OnNGPStat_SubmitStatValueSuccess> {
    /**
     * Positions map to the when branches below: 0 is statDefinitionName, 1 is statValue and 2 is
     * aggregatedStatValue.
     */
    private val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "statValue", "aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome.OnNGPStat_SubmitStatValueSuccess {
      var statDefinitionName: String? = null
      var statValue: Any? = null
      var aggregatedStatValue: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both stat values go through AnyAdapter, so they keep whatever JSON type the server
          // sent.
          1 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, and any one that is missing or JSON null throws at its !!.
      return StatOutcome.OnNGPStat_SubmitStatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        statValue = statValue!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatOutcome.OnNGPStat_SubmitStatValueSuccess,
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)

      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)

      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  public object UnknownStatDefinitionErrorAdapter : Adapter<StatOutcome.OnNGPStat_UnknownStatDefinitionError> {
    /**
     * Only __typename is selected, so every other field in the object is skipped while reading.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatOutcome.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This type carries no data beyond its type name; the object's presence is what signals the
      // error.
      return StatOutcome.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatOutcome.OnNGPStat_UnknownStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  public object ArchivedStatDefinitionErrorAdapter : Adapter<StatOutcome.OnNGPStat_ArchivedStatDefinitionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StatOutcome.OnNGPStat_ArchivedStatDefinitionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same shape as the unknown-definition error: only the type name is kept, and its absence
      // throws.
      return StatOutcome.OnNGPStat_ArchivedStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatOutcome.OnNGPStat_ArchivedStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  public object SubmitStatResultAdapter : Adapter<StatOutcome> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Example: a __typename of "NGPStat_ArchivedStatDefinitionError" passes only the third check
     * below, so only onNGPStat_ArchivedStatDefinitionError is set and the other two stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome {
      var __typename: String? = null

      // This pass reads only __typename; the rest of the object is skipped here and parsed after
      // each rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An explicit check is used instead of !! so that a missing type name fails with a message
      // naming the field.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Each matching type reads the same object again from its start.
      reader.rewind()
      // evaluate returns true when __typename is among the listed type names. An unrecognised type
      // leaves all three branches null but still returns a StatOutcome.
      val onStatValueSuccess = if (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        StatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // The reader is rewound again because a matching adapter above has consumed the object's
      // fields.
      reader.rewind()
      val onUnknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val onArchivedStatDefinitionError = if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        ArchivedStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return StatOutcome(
        __typename = __typename,
        onNGPStat_SubmitStatValueSuccess = onStatValueSuccess,
        onNGPStat_UnknownStatDefinitionError = onUnknownStatDefinitionError,
        onNGPStat_ArchivedStatDefinitionError = onArchivedStatDefinitionError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatOutcome,
    ) {
      // __typename is written here, and the inner adapters append their own fields to this same
      // object rather than opening a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPStat_SubmitStatValueSuccess?.let { StatValueSuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_UnknownStatDefinitionError?.let { UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
          it) }
      value.onNGPStat_ArchivedStatDefinitionError?.let { ArchivedStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
          it) }
    }
  }
}
