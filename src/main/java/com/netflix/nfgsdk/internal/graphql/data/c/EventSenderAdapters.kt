/*
 * Converts a result object with one string field to and from JSON using Apollo's reader and
 * writer. fromJson scans the object's fields by name into a local and then builds the result.
 * toJson writes that single field back under the same key.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal class EventSenderAdapters {
  object CreateSsoTokenDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data {
      var _createSSOToken: String? = null
      while (true) {
        // selectName gives the index in RESPONSE_NAMES of the next field it finds, and any other
        // result, such as the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! makes a response without createSSOToken fail with a NullPointerException rather
      // than produce an object missing its only field.
      return com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data(
        createSSOToken = _createSSOToken!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation.Data) {
      writer.name("createSSOToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createSSOToken)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "createSSOToken",
    )
  }
}
