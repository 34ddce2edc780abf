/*
 * Converts the ReadSlotQuery GraphQL response between JSON and its generated Kotlin classes
 * through Apollo's Adapter interface. DataAdapter reads the top-level ngpProgress_slot field and
 * passes it to NgpProgressSlotAdapter. That adapter reads __typename, rewinds the reader, and lets
 * each inline-fragment adapter re-read the same object when the typename matches. A slot result
 * continues through OnNGPProgressSlotAdapter into CurrentSnapshotAdapter, which hands the snapshot
 * body to a fragment adapter in ExclusiveContextAdapters. Rewinding depends on the buffering that
 * obj(true) requests for nested objects.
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
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery.CurrentSnapshot
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery.NgpProgress_slot as NgpProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery.OnNGPProgress_Slot as OnNGPProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery.OnNGPProgress_ValidationError as OnNGPProgressValidationError

public object NgpProgressSlotOperationResponseAdapter {
  public object CurrentSnapshotAdapter : Adapter<CurrentSnapshot> {
    /**
     * Only __typename is selected here, and the loop ends once selectName returns an index outside
     * this list; the other snapshot fields are read later by the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSnapshot {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename is mandatory, so a response object without it throws instead of producing a
      // snapshot.
      __typename ?: throw IllegalStateException("__typename was not found")
      // Moves back to the start of the object so the fragment adapter sees every field, including
      // the __typename already consumed above.
      reader.rewind()

      // The whole snapshot body comes from the DownloadResultAdapter fragment adapter; this class
      // only pairs it with the typename.
      val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.ExclusiveContextAdapters.
          DownloadResultAdapter.fromJson(reader, customScalarAdapters)

      return CurrentSnapshot(
        __typename = __typename,
        snapshot = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSnapshot) {
      // Writes __typename and then lets the fragment adapter append its own fields into the same
      // object, so no object is opened or closed here.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      com.netflix.nfgsdk.internal.graphql.data.fragment.ExclusiveContextAdapters.
          DownloadResultAdapter.toJson(writer, customScalarAdapters, value.snapshot)
    }
  }

  public object DataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpProgressSlot: NgpProgressSlot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so NgpProgressSlotAdapter can rewind it, and
          // nullable() turns a JSON null into a null slot without calling the inner adapter.
          0 -> ngpProgressSlot = NgpProgressSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field is absent, ngpProgress_slot also stays null, because the variable starts as
      // null.
      return Data(
        ngpProgress_slot = ngpProgressSlot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("ngpProgress_slot")
      NgpProgressSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_slot)
    }
  }

  public object NgpProgressSlotAdapter : Adapter<NgpProgressSlot> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSlot {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      __typename ?: throw IllegalStateException("__typename was not found")
      // Each inline fragment re-reads the object if the typename matches it
      reader.rewind()
      // evaluate is true only when __typename is one of the listed types. For example, the
      // typename "NGPProgress_ValidationError" leaves slot null and fills validationError below.
      val slot = if (possibleTypes("NGPProgress_Slot").evaluate(
            customScalarAdapters.variables(), __typename)
      ){
        OnNGPProgressSlotAdapter.fromJson(reader, customScalarAdapters)
      } else { null }

      // A second rewind is needed because the first fragment read may have moved the reader past
      // the object's fields.
      reader.rewind()
      val validationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(
          customScalarAdapters.variables(), __typename)
      ) {
        OnNGPProgressValidationErrorAdapter.fromJson(reader, customScalarAdapters)
      } else { null }

      // Both fragments are null when the typename matches neither type, and the result then
      // carries only __typename.
      return NgpProgressSlot(
        __typename = __typename,
        onNGPProgress_Slot = slot,
        onNGPProgress_ValidationError = validationError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSlot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each fragment that is present writes its own fields after __typename into the same object,
      // mirroring how fromJson re-reads the object.
      value.onNGPProgress_Slot?.let { OnNGPProgressSlotAdapter.toJson(writer, customScalarAdapters, it)}
      value.onNGPProgress_ValidationError?.let { OnNGPProgressValidationErrorAdapter.toJson(writer, customScalarAdapters, it)}

    }
  }

  public object OnNGPProgressSlotAdapter : Adapter<OnNGPProgressSlot> {
    private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProgressSlot {
      var slotClientId: String? = null
      var currentSnapshot: CurrentSnapshot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // The snapshot is buffered so that CurrentSnapshotAdapter can rewind it.
          1 -> currentSnapshot = CurrentSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either is missing from the JSON, !! throws a
      // NullPointerException.
      return OnNGPProgressSlot(
        slotClientId = slotClientId!!,
        currentSnapshot = currentSnapshot!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProgressSlot) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      CurrentSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  public object OnNGPProgressValidationErrorAdapter : Adapter<OnNGPProgressValidationError> {
    private val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProgressValidationError {
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent field both produce a null description.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnNGPProgressValidationError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProgressValidationError) {
      writer.name("description")
      // A null description is written as a JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
