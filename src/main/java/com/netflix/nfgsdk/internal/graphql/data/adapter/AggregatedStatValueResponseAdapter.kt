/*
 * Converts the JSON response of the aggregated stat value query to and from Kotlin objects. The
 * data adapter reads the one top-level field and passes its object to the inner adapter. The inner
 * adapter first finds `__typename`, then rewinds and lets the `Request.StatValueResultAdapter`
 * fragment adapter parse the same object again. Writing follows the same order: the field name,
 * then `__typename`, then the fragment's fields, all inside one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as AggregatedStatValueOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

internal object AggregatedStatValueResponseAdapter {
    object AggregatedStatValueDataAdapter : Adapter<AggregatedStatValueOperation.Data> {
        /**
         * The position in this list is the index that `selectName` returns, so index 0 in the
         * `when` below stands for this name.
         */
        private val RESPONSE_NAMES = listOf("ngpStat_aggregatedStatValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatValueOperation.Data {
            var ngpStat_aggregatedStatValue: AggregatedStatValueOperation.Data.NgpStat_aggregatedStatValue? = null

            // Reads fields until `selectName` gives anything other than 0; if the field never
            // shows up, the value stays null.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // `obj(true)` buffers the whole object, so the inner adapter's `rewind` can
                    // replay it; `nullable()` turns a JSON null into a Kotlin null.
                    0 -> ngpStat_aggregatedStatValue = AggregatedStatValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return AggregatedStatValueOperation.Data(
                ngpStat_aggregatedStatValue = ngpStat_aggregatedStatValue
            )
        }

        /**
         * Writes only a name and a value; the enclosing braces are left to whatever wraps this
         * adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatValueOperation.Data) {
            writer.name("ngpStat_aggregatedStatValue")
            AggregatedStatValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpStat_aggregatedStatValue)
        }
    }

    object AggregatedStatValueAdapter : Adapter<AggregatedStatValueOperation.Data.NgpStat_aggregatedStatValue> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Only `__typename` is picked out here; the fragment adapter reads the other fields on a
         * second pass over the same object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatValueOperation.Data.NgpStat_aggregatedStatValue {
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            val typename = __typename

            // If the object has no `__typename`, this throws `IllegalStateException` with this
            // message before the fragment is parsed.
            checkNotNull(typename) {
                "__typename was not found"
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // Reads the rewound object from its first field, so it needs the buffering set up by
            // `obj(true)` in the data adapter.
            val aggregatedStatValueFragment = Request.StatValueResultAdapter.fromJson(reader, customScalarAdapters)

            return AggregatedStatValueOperation.Data.NgpStat_aggregatedStatValue(
                __typename = typename,
                aggregatedStatOutcome = aggregatedStatValueFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatValueOperation.Data.NgpStat_aggregatedStatValue) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written straight after `__typename`, with no name of their
            // own, so they end up as siblings in the same object.
            Request.StatValueResultAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
        }
    }
}
