/*
 * Converts the JSON response of the leaderboard info query, a leaderboard's name and its total
 * player count, to Kotlin model objects and back. DataAdapter reads ngpLeaderboard through a
 * buffered, nullable wrapper. NgpLeaderboardAdapter then reads __typename and rewinds the buffered
 * object. Only when the type is NGPLeaderboard does it have OnNGPLeaderboardAdapter read name and
 * totalPlayerEntries from that same JSON object. Writing mirrors this and places the conditional
 * fields beside __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery as TotalPlayerEntriesQuery

object TotalPlayerEntriesQueryAdapters {
  object DataAdapter : Adapter<TotalPlayerEntriesQuery.Data> {
    private val NAMES = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalPlayerEntriesQuery.Data {
      var ngpLeaderboard: TotalPlayerEntriesQuery.NgpLeaderboard? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          // obj(true) is what makes the rewind in NgpLeaderboardAdapter possible, and nullable()
          // maps JSON null to a null ngpLeaderboard.
          0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TotalPlayerEntriesQuery.Data(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TotalPlayerEntriesQuery.Data,
    ): Unit {
      writer.name("ngpLeaderboard")
      NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object NgpLeaderboardAdapter : Adapter<TotalPlayerEntriesQuery.NgpLeaderboard> {
    private val NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalPlayerEntriesQuery.NgpLeaderboard {
      var __typename: String? = null
      var onNGPLeaderboard: TotalPlayerEntriesQuery.OnNGPLeaderboard? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, because the type check below depends on
      // it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the fields that depend on its type
      reader.rewind()
      // Worked example: {"__typename":"NGPLeaderboard","name":"weekly","totalPlayerEntries":42}
      // matches, so the second pass yields name "weekly" and 42; with any other typename
      // onNGPLeaderboard is null.
      if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return TotalPlayerEntriesQuery.NgpLeaderboard(
          __typename = __typename,
          onNGPLeaderboard = onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TotalPlayerEntriesQuery.NgpLeaderboard,
    ): Unit {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Inline-fragment fields are written into the object the caller already opened, so the
      // output stays one flat object.
      if(value.onNGPLeaderboard != null) {
        OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<TotalPlayerEntriesQuery.OnNGPLeaderboard> {
    /**
     * The branch indexes in fromJson follow this order, 0 for name and 1 for totalPlayerEntries.
     */
    private val NAMES = listOf("name", "totalPlayerEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TotalPlayerEntriesQuery.OnNGPLeaderboard {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      while(true) {
        when(reader.selectName(NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts JSON null, so a leaderboard without a count gives a null
          // totalPlayerEntries rather than an error.
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name!! throws NullPointerException if the name key never appeared; totalPlayerEntries may
      // stay null, also when its key is absent.
      return TotalPlayerEntriesQuery.OnNGPLeaderboard(
          name = name!!,
          totalPlayerEntries = totalPlayerEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TotalPlayerEntriesQuery.OnNGPLeaderboard,
    ): Unit {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      // A null count is written as JSON null, so the key is always present in the output.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
    }
  }
}
