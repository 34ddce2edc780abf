/*
 * Reads and writes the response of the allocate-synthetic-tests mutation. The data adapter reads
 * one nullable list, and each element goes through the item adapter, which expects an object
 * holding two integers. Both integers are required: if either field is missing, building the
 * result throws. Writing emits the same names in the same order as reading.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as AllocateSyntheticTestsOperation

internal object AllocateSyntheticTestsResponseAdapter {
    object AllocateSyntheticTestAdapter : Adapter<AllocateSyntheticTestsOperation.AllocateSyntheticTest> {
        /**
         * Index 0 is `testId` and index 1 is `cell`; the `when` branches below depend on this
         * order.
         */
        private val RESPONSE_NAMES = listOf("testId", "cell")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllocateSyntheticTestsOperation.AllocateSyntheticTest {
            var testId: Int? = null
            var cell: Int? = null

            // Fields may come in any order; the loop ends once `selectName` returns a value other
            // than 0 or 1.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The `!!` on each field throws `NullPointerException` if that field never appeared in
            // the JSON object.
            return AllocateSyntheticTestsOperation.AllocateSyntheticTest(
                testId = testId!!,
                cell = cell!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateSyntheticTestsOperation.AllocateSyntheticTest) {
            writer.name("testId")
            IntAdapter.toJson(writer, customScalarAdapters, value.testId)
            writer.name("cell")
            IntAdapter.toJson(writer, customScalarAdapters, value.cell)
        }
    }

    object AllocateSyntheticTestsDataAdapter : Adapter<AllocateSyntheticTestsOperation.Data> {
        private val RESPONSE_NAMES = listOf("allocateSyntheticTests")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllocateSyntheticTestsOperation.Data {
            // Stays null if the response has no `allocateSyntheticTests` field.
            var allocateSyntheticTests: List<AllocateSyntheticTestsOperation.AllocateSyntheticTest>? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The list as a whole may be null, but each element is a non-null object.
                    // `obj()` is not buffered because this item adapter never rewinds.
                    0 -> allocateSyntheticTests = AllocateSyntheticTestAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return AllocateSyntheticTestsOperation.Data(
                allocateSyntheticTests = allocateSyntheticTests
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateSyntheticTestsOperation.Data) {
            writer.name("allocateSyntheticTests")
            // The adapter chain matches the one used for reading, so a null list is written as
            // JSON null.
            AllocateSyntheticTestAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.allocateSyntheticTests)
        }
    }
}
