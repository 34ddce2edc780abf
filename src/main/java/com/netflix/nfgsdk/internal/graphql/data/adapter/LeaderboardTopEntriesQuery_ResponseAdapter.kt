/*
 * Decodes and re-encodes the LeaderboardTopEntriesQuery response through nested adapters, each
 * doing its work directly in fromJson and toJson. Objects with a type condition or a fragment are
 * scanned once for __typename, then rewound and read again, which relies on their parents reading
 * them through obj(true). Writing adds fragment and type-conditional fields to the object that
 * holds __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesResponseAdapter

/**
 * Reads LeaderboardTopEntriesQuery's response: the same shape as the player-centred query, with
 * topEntries in place of playerCentricEntries.
 */
object LeaderboardTopEntriesQuery_ResponseAdapter {
  /**
   * Reads the root data object. The reader must already be inside it, since fromJson goes straight
   * to selectName.
   */
  object Data : Adapter<LeaderboardTopEntriesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.Data {
      var ngpLeaderboard: LeaderboardTopEntriesQuery.NgpLeaderboard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key leaves ngpLeaderboard null. An object goes through a
          // buffered read so NgpLeaderboard can rewind it.
          0 -> ngpLeaderboard = NgpLeaderboard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardTopEntriesQuery.Data(ngpLeaderboard = ngpLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.Data) {
      writer.name("ngpLeaderboard")
      NgpLeaderboard.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  /**
   * Holds __typename plus the NGPLeaderboard-only fields, which are present only when the runtime
   * type matches.
   */
  object NgpLeaderboard : Adapter<LeaderboardTopEntriesQuery.NgpLeaderboard> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.NgpLeaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the type condition cannot be evaluated, so decoding stops with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Restarts at the first field of the same object so OnNGPLeaderboard can read name and
      // topEntries.
      reader.rewind()
      // For example, __typename "NGPLeaderboard" reads the inline fields, while any other name
      // gives NgpLeaderboard(thatName, null) with those fields unread.
      val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        OnNGPLeaderboard.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return LeaderboardTopEntriesQuery.NgpLeaderboard(__typename = __typename, onNGPLeaderboard = onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.NgpLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onNGPLeaderboard writes nothing more, so a non-matching type round-trips as
      // __typename alone.
      value.onNGPLeaderboard?.let { OnNGPLeaderboard.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnNGPLeaderboard : Adapter<LeaderboardTopEntriesQuery.OnNGPLeaderboard> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "topEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.OnNGPLeaderboard {
      var name: String? = null
      var topEntries: LeaderboardTopEntriesQuery.TopEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers topEntries so TopEntries can rewind it; a JSON null leaves it null.
          1 -> topEntries = TopEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without name fails here with NullPointerException.
      return LeaderboardTopEntriesQuery.OnNGPLeaderboard(name = name!!, topEntries = topEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.OnNGPLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      // topEntries is always keyed, and an absent value is written as "topEntries": null.
      TopEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  /**
   * Reads topEntries, whose fields all come from the LeaderboardEntries fragment besides
   * __typename.
   */
  object TopEntries : Adapter<LeaderboardTopEntriesQuery.TopEntries> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.TopEntries {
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
      reader.rewind()
      // The fragment applies to every TopEntries, so it is read without any type check.
      val leaderboardEntries = LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardTopEntriesQuery.TopEntries(__typename = __typename, leaderboardEntries = leaderboardEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.TopEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key precedes the fragment's fields; they are added to the same object as __typename.
      LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }
}
