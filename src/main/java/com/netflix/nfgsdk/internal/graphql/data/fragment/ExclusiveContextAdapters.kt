/*
 * Converts the Snapshot fragment between JSON and Kotlin objects using Apollo adapters.
 * DownloadResultAdapter reads the outer fields and hands the nested directDownload object to
 * Base64DataAdapter. That adapter is wrapped with obj() and nullable(), so the braces and a JSON
 * null are handled around it. Writing emits the fields in the same order they are read.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ExclusiveContextAdapters {
  public object Base64DataAdapter : Adapter<Snapshot.DirectDownload> {
    /**
     * The position of each name in this list is the index selectName returns for it, so the list
     * must stay aligned with the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("base64Data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot.DirectDownload {
      var base64Data: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If base64Data is missing or null, the !! throws a NullPointerException instead of building
      // a partial object.
      return Snapshot.DirectDownload(
        base64Data = base64Data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Snapshot.DirectDownload,
    ) {
      // Writes only the field and no braces; callers wrap this adapter with obj() to open and
      // close the object.
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }
  }

  public object DownloadResultAdapter : Adapter<Snapshot> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "createTimestamp", "directDownload")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot {
      var id: String? = null
      // Typed Any because AnyAdapter reads it, so whatever JSON value the server sent passes
      // through unconverted.
      var createTimestamp: Any? = null
      var directDownload: Snapshot.DirectDownload? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> directDownload = Base64DataAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // id and createTimestamp are required and throw if absent, while directDownload stays null
      // when the field is missing or JSON null.
      return Snapshot(
        id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Snapshot,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)

      writer.name("directDownload")
      Base64DataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directDownload)
    }
  }
}
