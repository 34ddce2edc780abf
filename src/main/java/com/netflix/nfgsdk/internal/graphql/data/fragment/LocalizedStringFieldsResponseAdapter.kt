/*
 * Converts the localizedStringFields fragment between JSON and LocalizedStringFields. Reading
 * collects the type name and the optional value by matched index, and writing emits both in a
 * fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public class LocalizedStringFieldsResponseAdapter {
  /**
   * The type name is required, but value may be null or absent and then stays null.
   */
  public object LocalizedStringFieldsAdapter : Adapter<LocalizedStringFields> {
    /**
     * Each name's index is what selectName returns, so 0 is the type name and 1 is value in the
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    /**
     * Fields may come in any order. A missing type name throws NullPointerException through the
     * non-null assertion.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedStringFields {
      var __typename: String? = null
      // This is null whether the key is missing or sent as JSON null, and the two cases cannot be
      // told apart after reading.
      var value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LocalizedStringFields(
          __typename = __typename!!,
          value = value
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalizedStringFields,
    ) {
      // Only field names and values are written; the caller opens and closes the enclosing object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      // A null value is written as an explicit JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
