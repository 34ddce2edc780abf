/*
 * Data reads upiSetHandle and hands it, buffered by obj(true), to UpiSetHandle. UpiSetHandle reads
 * __typename through the shared readTypename helper and then tries four branch adapters, rewinding
 * before each later one. Each error branch holds an alert whose adapter (Alert, Alert1 or Alert2)
 * again calls readTypename and gives the rewound object to
 * AlertFieldsResponseAdapter.AlertFieldsAdapter. Because readTypename always rewinds, every
 * adapter that calls it is reached through obj(true); Handle reads in one pass and is wrapped with
 * plain obj(). The toJson methods write the same shapes back, with __typename first.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsResponseAdapter

/**
 * Reads UpiSetHandleMutation's response; __typename picks which of the four branches is read.
 */
object UpiSetHandleMutation_ResponseAdapter {
  /**
   * Maps the response data object to UpiSetHandleMutation.Data; a missing or null upiSetHandle
   * gives a null field without any error.
   */
  object Data : Adapter<UpiSetHandleMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("upiSetHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Data {
      var upiSetHandle: UpiSetHandleMutation.UpiSetHandle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because UpiSetHandle rewinds, both inside readTypename and again between
          // branches.
          0 -> upiSetHandle = UpiSetHandle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiSetHandleMutation.Data(upiSetHandle = upiSetHandle)
    }

    /**
     * Mirrors fromJson with the same obj(true).nullable() chain, so a null upiSetHandle is written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Data) {
      writer.name("upiSetHandle")
      UpiSetHandle.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
    }
  }

  /**
   * Reads the handle-setting result; which of its four fields is filled depends on __typename.
   */
  object UpiSetHandle : Adapter<UpiSetHandleMutation.UpiSetHandle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.UpiSetHandle {
      // readTypename has already rewound, so the first branch test below needs no rewind of its
      // own.
      val __typename = readTypename(reader, customScalarAdapters)
      // Example: __typename "UPIHandleModerationError" makes only the third test true, so only
      // onUPIHandleModerationError is read and the other three stay null.
      val onUPISetHandleSuccess = if (possibleTypes("UPISetHandleSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPISetHandleSuccess.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Rewinding before each later test keeps every branch reading from the object start,
      // whatever the previous branch consumed.
      reader.rewind()
      val onUPIHandleValidationError = if (possibleTypes("UPIHandleValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPIHandleValidationError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val onUPIHandleModerationError = if (possibleTypes("UPIHandleModerationError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPIHandleModerationError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val onUPIHandleUnavailableError = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        OnUPIHandleUnavailableError.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // None of the four fields is checked; a __typename that matches no branch yields a result
      // with all four null.
      return UpiSetHandleMutation.UpiSetHandle(
          __typename = __typename,
          onUPISetHandleSuccess = onUPISetHandleSuccess,
          onUPIHandleValidationError = onUPIHandleValidationError,
          onUPIHandleModerationError = onUPIHandleModerationError,
          onUPIHandleUnavailableError = onUPIHandleUnavailableError
      )
    }

    /**
     * Only non-null branches are written, each into the same object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.UpiSetHandle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPISetHandleSuccess?.let { OnUPISetHandleSuccess.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleValidationError?.let { OnUPIHandleValidationError.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleModerationError?.let { OnUPIHandleModerationError.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleUnavailableError?.let { OnUPIHandleUnavailableError.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the success branch, whose handle object may be null.
   */
  object OnUPISetHandleSuccess : Adapter<UpiSetHandleMutation.OnUPISetHandleSuccess> {
    private val RESPONSE_NAMES: List<String> = listOf("handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPISetHandleSuccess {
      var handle: UpiSetHandleMutation.Handle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because Handle reads its fields in one pass and never
          // rewinds.
          0 -> handle = Handle.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiSetHandleMutation.OnUPISetHandleSuccess(handle = handle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPISetHandleSuccess) {
      writer.name("handle")
      Handle.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Reads the handle object: a required __typename and an optional fullHandle.
   */
  object Handle : Adapter<UpiSetHandleMutation.Handle> {
    /**
     * Index 0 is __typename and index 1 is fullHandle in the when below; the loop stops at the
     * first other name, so any field after that name is not read.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Handle {
      var __typename: String? = null
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws NullPointerException from !!, while a missing or JSON-null
      // fullHandle stays null.
      return UpiSetHandleMutation.Handle(__typename = __typename!!, fullHandle = fullHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Handle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  /**
   * Reads the validation-error branch: its own __typename plus an optional alert.
   */
  object OnUPIHandleValidationError : Adapter<UpiSetHandleMutation.OnUPIHandleValidationError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleValidationError {
      var __typename: String? = null
      var alert: UpiSetHandleMutation.Alert? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Alert calls readTypename, which rewinds the alert object.
          1 -> alert = Alert.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike UpiSetHandle, a missing __typename here throws NullPointerException from !! instead
      // of the IllegalStateException raised by check.
      return UpiSetHandleMutation.OnUPIHandleValidationError(__typename = __typename!!, alert = alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleValidationError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("alert")
      Alert.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  /**
   * Reads an alert of the validation-error branch: first __typename, then the alert fragment read
   * from the rewound object.
   */
  object Alert : Adapter<UpiSetHandleMutation.Alert> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert {
      val __typename = readTypename(reader, customScalarAdapters)
      // AlertFieldsAdapter starts from the object's first field because readTypename left the
      // reader rewound.
      return UpiSetHandleMutation.Alert(__typename, AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * Fragment fields go into the same object after __typename, matching how fromJson reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }

  /**
   * Same layout as OnUPIHandleValidationError, but its alert is the Alert1 model.
   */
  object OnUPIHandleModerationError : Adapter<UpiSetHandleMutation.OnUPIHandleModerationError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleModerationError {
      var __typename: String? = null
      var alert: UpiSetHandleMutation.Alert1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Alert1 also calls readTypename, so this object needs the same buffering.
          1 -> alert = Alert1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiSetHandleMutation.OnUPIHandleModerationError(__typename = __typename!!, alert = alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleModerationError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("alert")
      Alert1.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  /**
   * Follows the same steps as Alert, producing the Alert1 model used by the moderation-error
   * branch.
   */
  object Alert1 : Adapter<UpiSetHandleMutation.Alert1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert1 {
      val __typename = readTypename(reader, customScalarAdapters)
      return UpiSetHandleMutation.Alert1(__typename, AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }

  /**
   * Same layout as the other error branches, with its alert read as Alert2.
   */
  object OnUPIHandleUnavailableError : Adapter<UpiSetHandleMutation.OnUPIHandleUnavailableError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.OnUPIHandleUnavailableError {
      var __typename: String? = null
      var alert: UpiSetHandleMutation.Alert2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> alert = Alert2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiSetHandleMutation.OnUPIHandleUnavailableError(__typename = __typename!!, alert = alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.OnUPIHandleUnavailableError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("alert")
      Alert2.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  /**
   * Follows the same steps as Alert, producing Alert2 for the unavailable-error branch.
   */
  object Alert2 : Adapter<UpiSetHandleMutation.Alert2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiSetHandleMutation.Alert2 {
      val __typename = readTypename(reader, customScalarAdapters)
      return UpiSetHandleMutation.Alert2(__typename, AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation.Alert2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }

  /**
   * Shared name list for readTypename; index 0 is its only match.
   */
  private val TYPENAME: List<String> = listOf("__typename")

  /**
   * Reads __typename and rewinds, so what follows reads the object from its start.
   */
  private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
    // The loop ends at the first name other than __typename, so the type name is found only if it
    // precedes every other field.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(TYPENAME)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename fails with IllegalStateException before the rewind, so callers never
    // receive a null type name.
    check(__typename != null) {
      "__typename was not found"
    }
    // This rewind lets every caller read the object again from its start, which requires a reader
    // made by obj(true).
    reader.rewind()
    return __typename
  }
}
