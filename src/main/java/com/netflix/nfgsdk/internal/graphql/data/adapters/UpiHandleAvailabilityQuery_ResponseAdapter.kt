/*
 * Converts the handle-availability query's response between JSON and its model objects. Data reads
 * the top-level field and hands it to UpiHandleAvailability. That adapter reads __typename first,
 * rewinds, and then decodes the same object again for each type condition that matches: the
 * available branch or the unavailable-error branch. Each branch reads a nested object, and the
 * adapters for those objects again take __typename, rewind, and pass the whole object to a shared
 * fragment adapter. Every rewind depends on obj(true), which hands the nested adapter a buffered
 * object. toJson mirrors fromJson and writes the branch fields flat into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFieldsResponseAdapter

/**
 * Reads UpiHandleAvailabilityQuery's response; __typename picks which of the two branches is read.
 */
object UpiHandleAvailabilityQuery_ResponseAdapter {
  /**
   * Reads the query's data object, from which only upiHandleAvailability is taken.
   */
  object Data : Adapter<UpiHandleAvailabilityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("upiHandleAvailability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Data {
      // Stays null if the field is absent or is JSON null, and the Data model accepts that null.
      var upiHandleAvailability: UpiHandleAvailabilityQuery.UpiHandleAvailability? = null
      while (true) {
        // selectName matches by name, so the field's position inside the object does not matter.
        // The loop ends on any result other than 0, including the -1 returned once no listed name
        // remains.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) gives UpiHandleAvailability a buffered copy of the nested object, which its
          // rewind calls require.
          0 -> upiHandleAvailability = UpiHandleAvailability.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.Data(upiHandleAvailability = upiHandleAvailability)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Data) {
      writer.name("upiHandleAvailability")
      // The key is always written. nullable() turns a null value into JSON null.
      UpiHandleAvailability.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
    }
  }

  /**
   * Decodes a union-style value whose concrete type is named by __typename. The object is read
   * once to get the type name, then read again from its start for each branch.
   */
  object UpiHandleAvailability : Adapter<UpiHandleAvailabilityQuery.UpiHandleAvailability> {
    /**
     * Only __typename is listed, so no other field is captured in this first pass. The branch
     * adapters read those fields after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.UpiHandleAvailability {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no branch can be chosen, so check throws IllegalStateException and
      // neither branch adapter runs.
      check(__typename != null) {
        "__typename was not found"
      }
      // Moves back to the start of the buffered object so that OnUPIHandleAvailable sees every
      // field, not only those after __typename.
      reader.rewind()
      // evaluate is true when __typename is one of the listed types. For example,
      // "UPIHandleUnavailableError" skips this branch, leaving onUPIHandleAvailable null, and
      // fills the error branch below.
      val onUPIHandleAvailable = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPIHandleAvailable.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Needed again because a matching first branch has consumed the object. Without this rewind
      // the second branch would start at the end of the object and find none of its fields.
      reader.rewind()
      val onUPIHandleUnavailableError = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPIHandleUnavailableError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // An unrecognised __typename still decodes successfully, with both branches null.
      return UpiHandleAvailabilityQuery.UpiHandleAvailability(
          __typename = __typename,
          onUPIHandleAvailable = onUPIHandleAvailable,
          onUPIHandleUnavailableError = onUPIHandleUnavailableError
      )
    }

    /**
     * Writes __typename and then the fields of each set branch directly into the same object,
     * without a nested key. The surrounding braces come from the obj(true) wrapper used by the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPIHandleAvailable?.let { OnUPIHandleAvailable.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleUnavailableError?.let { OnUPIHandleUnavailableError.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the fields of the available branch from the object its parent rewound. Only
   * localizedDescription is taken from it.
   */
  object OnUPIHandleAvailable : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleAvailable> {
    private val RESPONSE_NAMES: List<String> = listOf("localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleAvailable {
      var localizedDescription: UpiHandleAvailabilityQuery.LocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the description object because LocalizedDescription.fromJson rewinds
          // it.
          0 -> localizedDescription = LocalizedDescription.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.OnUPIHandleAvailable(localizedDescription = localizedDescription)
    }

    /**
     * Writes only localizedDescription. The parent's __typename is written by
     * UpiHandleAvailability before this method runs.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleAvailable) {
      writer.name("localizedDescription")
      LocalizedDescription.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Captures __typename for itself, then rewinds and passes the whole object to the shared
   * LocalizedStringFields fragment adapter, which reads its own fields from it.
   */
  object LocalizedDescription : Adapter<UpiHandleAvailabilityQuery.LocalizedDescription> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.LocalizedDescription {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without __typename fails here with IllegalStateException before the fragment
      // adapter is reached.
      check(__typename != null) {
        "__typename was not found"
      }
      // After the first pass the reader sits at the end of the object. Rewinding lets the fragment
      // adapter start at the first field.
      reader.rewind()
      val localizedStringFields = LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.fromJson(reader, customScalarAdapters)
      return UpiHandleAvailabilityQuery.LocalizedDescription(__typename = __typename, localizedStringFields = localizedStringFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.LocalizedDescription) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are added to the same object after __typename, with no nested key.
      LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Reads the alert field of the error branch from the object its parent rewound. A missing or
   * null alert leaves alert null.
   */
  object OnUPIHandleUnavailableError : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError> {
    private val RESPONSE_NAMES: List<String> = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError {
      var alert: UpiHandleAvailabilityQuery.Alert? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) so that Alert.fromJson can rewind inside the alert object.
          0 -> alert = Alert.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError(alert = alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError) {
      writer.name("alert")
      Alert.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  /**
   * Follows the same two passes as LocalizedDescription: it captures __typename, then hands the
   * rewound object whole to the AlertFields fragment adapter.
   */
  object Alert : Adapter<UpiHandleAvailabilityQuery.Alert> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Alert {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // The first pass leaves the reader at the end of the alert object. Rewinding gives the
      // fragment adapter every field.
      reader.rewind()
      val alertFields = AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
      return UpiHandleAvailabilityQuery.Alert(__typename = __typename, alertFields = alertFields)
    }

    /**
     * The output is one flat object: __typename followed by the fragment's own fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }
}
