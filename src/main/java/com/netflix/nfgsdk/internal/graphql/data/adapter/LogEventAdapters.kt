/*
 * Converts the stat batch mutation result between JSON and Kotlin objects for Apollo. The data
 * adapter maps its one top-level field to a list and hands each element to the value adapter,
 * wrapped by obj and list. Each value reads __typename, rewinds, and lets the fragment adapter
 * re-read the same object for statOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation.NgpStat_submitStatValue as SubmitStatValue
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation.Data as SubmitStatValuesData

object LogEventAdapters {
  /*
  __typename
  */
  object SubmitStatValueAdapter : Adapter<SubmitStatValue> {
    /**
     * selectName returns an index into this list, so 0 means __typename; any other result ends the
     * read loop.
     */
    private val selectionNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValue {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(selectionNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails the whole value before the fragment is read.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Rewinding requires a buffered reader, which is why the caller wraps this adapter with
      // obj(true).
      reader.rewind()
      // The fragment adapter reads the same object again from its start
      val getStatValueFragment = com.netflix.nfgsdk.internal.graphql.data.fragment.StatResultAdapters.SubmitStatResultAdapter.fromJson(reader, customScalarAdapters)

      return SubmitStatValue(
          __typename = __typename,
          statOutcome = getStatValueFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValue){
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename; the obj wrapper
      // opens and closes that object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.StatResultAdapters.SubmitStatResultAdapter.toJson(writer, customScalarAdapters, value.statOutcome)
    }
  }

  /*
  ngpStat_submitStatValues
  */
  object SubmitStatValuesDataAdapter : Adapter<SubmitStatValuesData> {
    private val selectionNames = listOf("ngpStat_submitStatValues")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValuesData {
      var ngpStat_submitStatValues: List<SubmitStatValue>? = null
      while (true) {
        when (reader.selectName(selectionNames)) {
          // true buffers each list element, so the rewind in the value adapter can replay it.
          0 -> ngpStat_submitStatValues = SubmitStatValueAdapter.obj(
                  true
          ).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the field never appeared, the !! throws a NullPointerException.
      return SubmitStatValuesData(
          ngpStat_submitStatValues = ngpStat_submitStatValues!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatValuesData) {
      writer.name("ngpStat_submitStatValues")
      SubmitStatValueAdapter.obj(
              true
      ).list().toJson(writer, customScalarAdapters, value.ngpStat_submitStatValues)
    }
  }

}
