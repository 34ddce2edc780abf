/*
 * Converts the data of the auto-login-token mutation response between JSON and its Data object,
 * for the Apollo runtime through the Adapter interface. fromJson and toJson only forward to
 * readData and writeData, which handle the single required string field.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AutoLoginTokenResponseAdapter {
    object TokenDataAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data> {
        fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data) {
            writer.name("createAutoLoginToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
        }

        /**
         * Keeps reading names until selectName returns anything but 0, so a repeated token field
         * leaves the last value read. If the field never appears, the !! below throws
         * NullPointerException.
         */
        fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data {
            var createAutoLoginToken: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data(createAutoLoginToken!!)
        }

        /**
         * Index positions in this list are what selectName returns, so the order must match the
         * when branches in readData.
         */
        private val names: List<String> = listOf("createAutoLoginToken")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data {
            return readData(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data) {
            return writeData(writer, adapters, value)
        }

    }
}
