/*
 * Turns account JSON into AccountFields objects and back, using Apollo adapters.
 * AccountFieldsAdapter reads ownerGuid and a list of profiles, and passes each profile object to
 * ProfileAdapter. ProfileAdapter reads only __typename itself, then rewinds. It then lets
 * ProfileResponseAdapter.ProfileAdapter read the same object again for the profile fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public class AccountFieldsResponseAdapter {
  public object AccountFieldsAdapter : Adapter<AccountFields> {
    private val RESPONSE_NAMES: List<String> = listOf("ownerGuid", "profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields {
      var ownerGuid: String? = null
      var profiles: List<AccountFields.Profile>? = null
      while (true) {
        // selectName gives the index of a known key in RESPONSE_NAMES, and any other result ends
        // the loop, so the keys may arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each profile object, which is what lets ProfileAdapter rewind and
          // read it a second time.
          1 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key never appeared, !! throws here.
      return AccountFields(
        ownerGuid = ownerGuid!!,
        profiles = profiles!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountFields,
    ) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
    }
  }

  public object ProfileAdapter : Adapter<AccountFields.Profile> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename key.
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewind to let the fragment adapter read the object, including the type condition field
      reader.rewind()
      val profileFields =
          ProfileResponseAdapter.ProfileAdapter.fromJson(reader, customScalarAdapters)
      return AccountFields.Profile(
        __typename = __typename!!,
        profileFields = profileFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountFields.Profile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment fields into the same object right after __typename, mirroring how
      // fromJson reads both from one object.
      ProfileResponseAdapter.ProfileAdapter.toJson(writer, customScalarAdapters,
          value.profileFields)
    }
  }
}
