/*
 * Converts the JSON response of the leaderboard current-player-entry query into its Kotlin model
 * objects and back. Reading starts at DataAdapter, which hands ngpLeaderboard to
 * NgpLeaderboardAdapter. That adapter reads __typename and rewinds, and only for type
 * NGPLeaderboard does it let OnNGPLeaderboardAdapter read name and currentPlayerEntry.
 * currentPlayerEntry in turn goes through CurrentPlayerEntryAdapter and, for type
 * NGPLeaderboard_Entry, through LeaderboardEntryResponseAdapter. Both rewinding adapters are
 * reached only through obj(true), which buffers the object so it can be read twice. Writing
 * follows the same path and puts each type-conditional part into its parent's JSON object.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery as CurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryResponseAdapter

object CurrentPlayerEntryQueryAdapters {
  /**
   * The LeaderboardEntry fragment fields sit in the same JSON object as __typename, not under a
   * nested key.
   */
  object CurrentPlayerEntryAdapter : Adapter<CurrentPlayerEntryQuery.CurrentPlayerEntry> {
    /**
     * Only __typename is picked out on the first pass; every other key is left for the fragment
     * adapter after the rewind.
     */
    private val NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerEntryQuery.CurrentPlayerEntry {
      var __typename: String? = null
      var leaderboardEntryFragment: LeaderboardEntryFragment? = null
      // The loop ends once selectName gives no further listed name, so an absent __typename leaves
      // the variable null.
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename fails here with IllegalStateException, since the type check
      // below needs it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the fields that depend on its type
      reader.rewind()
      // Example: __typename "NGPLeaderboard_Entry" matches, so the fragment is read; any other
      // typename leaves leaderboardEntry null while the object still parses.
      if(possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        leaderboardEntryFragment =
            LeaderboardEntryResponseAdapter.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
      }
      return CurrentPlayerEntryQuery.CurrentPlayerEntry(
          __typename = __typename,
          leaderboardEntry = leaderboardEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerEntryQuery.CurrentPlayerEntry,
    ): Unit {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject here: the enclosing obj adapter opens the object, so fragment fields land
      // beside __typename, and a null fragment writes only __typename.
      if(value.leaderboardEntry != null) {
        LeaderboardEntryResponseAdapter.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
      }
    }
  }

  object DataAdapter : Adapter<CurrentPlayerEntryQuery.Data> {
    private val NAMES = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerEntryQuery.Data {
      var ngpLeaderboard: CurrentPlayerEntryQuery.NgpLeaderboard? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          // obj(true) buffers the object so NgpLeaderboardAdapter can rewind, and nullable() turns
          // a JSON null into a null ngpLeaderboard instead of failing.
          0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, ngpLeaderboard stays null, the same result as an explicit null.
      return CurrentPlayerEntryQuery.Data(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerEntryQuery.Data,
    ): Unit {
      writer.name("ngpLeaderboard")
      NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object NgpLeaderboardAdapter : Adapter<CurrentPlayerEntryQuery.NgpLeaderboard> {
    private val NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerEntryQuery.NgpLeaderboard {
      var __typename: String? = null
      var onNGPLeaderboard: CurrentPlayerEntryQuery.OnNGPLeaderboard? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the fields that depend on its type
      reader.rewind()
      // Only type NGPLeaderboard gets its inline-fragment fields; for any other typename
      // onNGPLeaderboard stays null.
      if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return CurrentPlayerEntryQuery.NgpLeaderboard(
          __typename = __typename,
          onNGPLeaderboard = onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerEntryQuery.NgpLeaderboard,
    ): Unit {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onNGPLeaderboard != null) {
        OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<CurrentPlayerEntryQuery.OnNGPLeaderboard> {
    /**
     * The when branches below use these positions, 0 for name and 1 for currentPlayerEntry, so
     * reordering the list means changing the branches.
     */
    private val NAMES = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentPlayerEntryQuery.OnNGPLeaderboard {
      var name: String? = null
      var currentPlayerEntry: CurrentPlayerEntryQuery.CurrentPlayerEntry? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentPlayerEntry = CurrentPlayerEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required: if its key was never read, the !! throws NullPointerException, while
      // currentPlayerEntry may stay null.
      return CurrentPlayerEntryQuery.OnNGPLeaderboard(
          name = name!!,
          currentPlayerEntry = currentPlayerEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CurrentPlayerEntryQuery.OnNGPLeaderboard,
    ): Unit {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currentPlayerEntry")
      // This uses the same obj(true).nullable() wrapper as reading, so a null entry is written as
      // JSON null and a present one gets its own object.
      CurrentPlayerEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
    }
  }
}
