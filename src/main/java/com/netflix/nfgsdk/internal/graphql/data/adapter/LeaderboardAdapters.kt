/*
 * Maps the leaderboard "more entries forward" query response between JSON and its Kotlin data
 * classes. NgpLeaderboardAdapter takes the "ngpLeaderboard" object, and LeaderboardAdapter reads
 * its "__typename". Only when that type matches NGPLeaderboard does NameAndEntriesAdapter read the
 * same object again for "name" and "moreEntries". TypenameFragmentAdapter then reads the
 * "moreEntries" object, again taking "__typename" first and reading the object again through the
 * shared leaderboard-entries fragment adapter. Both second reads depend on the obj(true) wrapping
 * at their call sites, which buffers the object so reader.rewind() can return to its start.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery as LeaderboardQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesResponseAdapter

class LeaderboardAdapters {
    object NgpLeaderboardAdapter : Adapter<LeaderboardQuery.Data> {
      /**
       * The index of each name here is what selectName returns, so it must match the when branches
       * in fromJson.
       */
      private val RESPONSE_NAMES: List<String> = listOf(
          "ngpLeaderboard"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.Data {
        var _ngpLeaderboard: LeaderboardQuery.NgpLeaderboard? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // A missing or JSON null "ngpLeaderboard" gives Data with a null leaderboard rather
            // than an error.
            0 -> _ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return LeaderboardQuery.Data(_ngpLeaderboard)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.Data) {
        writer.name("ngpLeaderboard")
        LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
      }
    }

    object LeaderboardAdapter : Adapter<LeaderboardQuery.NgpLeaderboard> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.NgpLeaderboard {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // A missing "__typename" fails here with IllegalStateException before the inline fields
        // are read.
        check(__typename != null) {
          "__typename was not found"
        }

        // The object is read again from its start for the type-specific fields.
        reader.rewind()
        // evaluate is true only when __typename is "NGPLeaderboard". For any other type name, the
        // inline part stays null and "name" and "moreEntries" are not read at all.
        val _onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename!!)) {
          NameAndEntriesAdapter.fromJson(reader, customScalarAdapters)
        } else null

        return LeaderboardQuery.NgpLeaderboard(
          __typename,
          _onNGPLeaderboard)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.NgpLeaderboard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Only a present inline part is written. A value that was read with another __typename
        // therefore writes back as just "__typename".
        if (value.onNGPLeaderboard != null) {
          NameAndEntriesAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard!!)
        }
      }
    }

    object NameAndEntriesAdapter : Adapter<LeaderboardQuery.OnNGPLeaderboard> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "name",
          "moreEntries"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.OnNGPLeaderboard {
        var _name: String? = null
        var _moreEntries: LeaderboardQuery.MoreEntries? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            // The nested object is wrapped in obj(true) because TypenameFragmentAdapter rewinds it
            // to read it a second time.
            1 -> _moreEntries = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // "name" is required: if the key never appears, _name!! throws NullPointerException.
        // "moreEntries" may be absent or null, and then it stays null.
        return LeaderboardQuery.OnNGPLeaderboard(_name!!,
          _moreEntries)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.OnNGPLeaderboard) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("moreEntries")
        TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
      }
    }

    object TypenameFragmentAdapter : Adapter<LeaderboardQuery.MoreEntries> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQuery.MoreEntries {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // A "moreEntries" object without "__typename" fails here with IllegalStateException.
        check(__typename != null) {
          "__typename was not found"
        }

        // The object is read again from its start for the fragment fields.
        reader.rewind()
        val _onInputAllowingGroupBy = LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.fromJson(reader, customScalarAdapters)

        return LeaderboardQuery.MoreEntries(
          __typename,
          _onInputAllowingGroupBy)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQuery.MoreEntries) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields are written into the same open JSON object as "__typename",
        // because the obj wrapper owns the object's begin and end.
        LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
      }
    }
}
