/*
 * Converts the SSOTokenNotRenewedReason scalar between a JSON string and the Kotlin type. fromJson
 * reads one string and passes it to SSOTokenNotRenewedReason.fromValue, and toJson writes the
 * type's value field, so both directions go through that single string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SSOTokenNotRenewedReason

object SSOTokenNotRenewedReasonAdapter: Adapter<SSOTokenNotRenewedReason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SSOTokenNotRenewedReason {
        // A JSON null here throws rather than producing a SSOTokenNotRenewedReason, so this scalar is treated as
        // non-null.
        val value = reader.nextString()!!
        // Any mapping or rejection of an unrecognised string is left to fromValue, because this
        // adapter does no checking of its own.
        return SSOTokenNotRenewedReason.fromValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SSOTokenNotRenewedReason) {
        // Writes the wrapped string value back as a plain JSON string, mirroring fromJson.
        writer.value(value.value)
    }
}
