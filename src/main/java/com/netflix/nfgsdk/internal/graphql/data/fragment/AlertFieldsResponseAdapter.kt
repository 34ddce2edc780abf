/*
 * Converts the alertFields fragment between JSON and AlertFields values in both directions.
 * AlertFieldsAdapter walks the top-level keys and hands each nested object to a child adapter, and
 * the two action adapters each read one label. The four localized adapters (title, message and
 * both labels) share the companion helpers: readTypename takes __typename and rewinds, then the
 * localized-string fragment adapter reads that same object again. Writing mirrors this by putting
 * __typename ahead of the fragment's fields inside one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapters for the alertFields fragment. Each localized part is read as its __typename and then,
 * after a rewind, as the localizedStringFields fragment (LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter).
 */
public class AlertFieldsResponseAdapter {
  public object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * selectName returns the position of the matched key in this list, so this order fixes the
     * numbers 0 to 4 in the when branches below. Any other result ends the loop.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf("title", "message", "errorCode", "dismissAction", "secondaryAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.Title? = null
      var message: AlertFields.Message? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.DismissAction? = null
      var secondaryAction: AlertFields.SecondaryAction? = null
      // Keys may arrive in any order. A key that never appears leaves its variable null, so
      // AlertFields is built with that field null rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object because TitleAdapter rewinds after reading
          // __typename, and an unbuffered reader could not go back. nullable() lets a JSON null
          // through as a null Title.
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> message = MessageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The action objects are read unbuffered because DismissActionAdapter and
          // SecondaryActionAdapter never rewind. Their inner label adapters ask for buffering
          // themselves.
          3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields(
          title = title,
          message = message,
          errorCode = errorCode,
          dismissAction = dismissAction,
          secondaryAction = secondaryAction
      )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, and every key is always written. A
     * null field goes out as JSON null through the nullable() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("message")
      MessageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
    }
  }

  /**
   * Title, Message, Label and Label1 share one shape: a type name plus a LocalizedStringFields
   * value. Each of their adapters therefore only delegates to readTypename and writeLocalized.
   */
  public object TitleAdapter : Adapter<AlertFields.Title> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
      val __typename = readTypename(reader, customScalarAdapters)
      return AlertFields.Title(__typename, LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Title) {
      writeLocalized(writer, customScalarAdapters, value.__typename, value.localizedStringFields)
    }
  }

  public object MessageAdapter : Adapter<AlertFields.Message> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
      val __typename = readTypename(reader, customScalarAdapters)
      return AlertFields.Message(__typename, LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Message) {
      writeLocalized(writer, customScalarAdapters, value.__typename, value.localizedStringFields)
    }
  }

  public object LabelAdapter : Adapter<AlertFields.Label> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
      val __typename = readTypename(reader, customScalarAdapters)
      return AlertFields.Label(__typename, LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label) {
      writeLocalized(writer, customScalarAdapters, value.__typename, value.localizedStringFields)
    }
  }

  public object Label1Adapter : Adapter<AlertFields.Label1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label1 {
      val __typename = readTypename(reader, customScalarAdapters)
      return AlertFields.Label1(__typename, LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label1) {
      writeLocalized(writer, customScalarAdapters, value.__typename, value.localizedStringFields)
    }
  }

  public object DismissActionAdapter : Adapter<AlertFields.DismissAction> {
    private val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
      var label: AlertFields.Label? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The label is buffered here for the same rewind in LabelAdapter. A missing or null
          // label leaves DismissAction with a null label.
          0 -> label = LabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.DismissAction(label)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissAction) {
      writer.name("label")
      LabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  public object SecondaryActionAdapter : Adapter<AlertFields.SecondaryAction> {
    private val RESPONSE_NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
      var label: AlertFields.Label1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same as DismissActionAdapter, but it builds the Label1 type through Label1Adapter.
          0 -> label = Label1Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.SecondaryAction(label)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryAction) {
      writer.name("label")
      Label1Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
    }
  }

  private companion object {
    /**
     * Holds only one name, so readTypename's loop records __typename and stops at any other result
     * from selectName.
     */
    val TYPENAME: List<String> = listOf("__typename")

    /**
     * Reads __typename and rewinds, so the fragment that follows reads the object from its start.
     */
    fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If __typename is absent, this throws an IllegalStateException instead of building a value
      // with a null type name.
      check(__typename != null) {
        "__typename was not found"
      }
      reader.rewind()
      return __typename
    }

    /**
     * Writes no braces itself, because the obj(true) wrapper in the caller opens and closes the
     * object. The fragment's fields follow __typename inside that same object, which keeps the
     * order that readTypename and the rewind expect on the way back in.
     */
    fun writeLocalized(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, typename: String, fields: LocalizedStringFields) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)
      LocalizedStringFieldsResponseAdapter.LocalizedStringFieldsAdapter.toJson(writer, customScalarAdapters, fields)
    }
  }
}
