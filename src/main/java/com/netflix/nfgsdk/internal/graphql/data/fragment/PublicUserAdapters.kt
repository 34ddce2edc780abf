/*
 * Converts `PublicUser` and its nested `PublicIdentity` and `Handle` to and from JSON.
 * `PublicUserAdapter` hands the `publicIdentity` field to `PublicIdentityAdapter`, which hands
 * `handle` to `HandleAdapter`. Each nested adapter is wrapped with `obj()` and `nullable()`, so a
 * JSON null becomes a Kotlin null and a JSON object is read as a nested object. Every `fromJson`
 * collects the fields it recognises until `selectName` returns an index outside its list. Every
 * `toJson` writes the fields in list order.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.PublicUser.Handle
import com.netflix.nfgsdk.internal.graphql.data.fragment.PublicUser.PublicIdentity

class PublicUserAdapters  {
  object PublicUserAdapter : Adapter<PublicUser> {
    /**
     * The index of each name here is the number that the matching `when` branch below checks for.
     */
    private val RESPONSE_NAMES = listOf("id", "publicIdentity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublicUser {
      var id: String? = null
      var publicIdentity: PublicIdentity? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // `obj()` makes the nested object be entered and left around `PublicIdentityAdapter`.
          // `nullable()` lets a JSON null come back as null.
          1 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing `id` key makes `!!` throw, while an absent `publicIdentity` stays null.
      return PublicUser(
        id = id!!,

        publicIdentity = publicIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PublicUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("publicIdentity")
      // A null `publicIdentity` is written as JSON null, not skipped, so the key is always present
      // in the output.
      PublicIdentityAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.publicIdentity)
    }
  }

  object PublicIdentityAdapter : Adapter<PublicIdentity> {
    /**
     * `__typename` is at index 0 and `handle` at index 1, matching the branches in `fromJson`.
     */
    private val RESPONSE_NAMES = listOf("__typename", "handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublicIdentity {
      var __typename: String? = null
      var handle: Handle? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `__typename` is required, so an identity object without it throws here.
      return PublicIdentity(
        __typename = __typename!!,
        handle = handle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PublicIdentity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("handle")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.handle)
    }
  }

  object HandleAdapter : Adapter<Handle> {
    private val RESPONSE_NAMES = listOf("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
      var fullHandle: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // `fullHandle` is the only field and it may be null, so an empty object such as `{}`
          // gives `Handle(fullHandle = null)` rather than an error.
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Handle(
        fullHandle = fullHandle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Handle
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }
}
