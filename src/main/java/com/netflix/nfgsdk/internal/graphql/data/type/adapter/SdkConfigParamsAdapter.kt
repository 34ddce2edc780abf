/*
 * Writes SdkConfigParams as a GraphQL input object in a request body and cannot read one, because
 * fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.models.SdkConfigParams

// Input Object Adapter for NGPSdkConfigParams
object SdkConfigParamsAdapter : Adapter<SdkConfigParams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SdkConfigParams {
        // Every call fails, because the only thing this adapter can do is write an input object
        // into a request.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * androidParams is written only when Present; Absent leaves it out of the JSON.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SdkConfigParams) {
        if (value.androidParams is Optional.Present) {
            writer.name("androidParams")
            // obj() writes DeviceInfoAdapter's fields as a nested JSON object, and optional()
            // unwraps the Present value before writing it.
            DeviceInfoAdapter.obj().optional().toJson(writer, customScalarAdapters, value.androidParams)
        }
    }
}
