/*
 * Converts a leaderboard entry between JSON and its LeaderboardEntry model. The entry adapter
 * reads position, rank, stat value and player in whatever order they arrive. It passes the nested
 * player object through a buffered obj(true) wrapper to the player adapter. The player adapter
 * looks for the type name, then rewinds and lets PublicUserAdapters.PublicUserAdapter decode the
 * same object. Writing follows the same path in a fixed field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class LeaderboardEntryResponseAdapter {
  /**
   * All four fields are required, and any one that is absent makes the non-null assertions throw
   * NullPointerException.
   */
  public object LeaderboardEntryAdapter : Adapter<LeaderboardEntry> {
    /**
     * Each name's position here is the index selectName returns, so this order must match the
     * branches 0 to 3 below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("position", "rank", "statValue", "player")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntry {
      // Each local starts null and is set when its name is matched; if a name appears twice, the
      // later value wins.
      var position: Int? = null
      var rank: Int? = null
      var statValue: Any? = null
      var player: LeaderboardEntry.Player? = null

      // Any index outside 0 to 3 ends the loop, after which the collected values are asserted.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter takes whatever JSON value is here, so statValue is not held to one type; a
          // number, a string, a list or an object all decode.
          2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested player object, because PlayerAdapter rewinds its reader
          // and a streaming reader could not go back.
          3 -> player =
              PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaderboardEntry(
          position = position!!,
          rank = rank!!,
          statValue = statValue!!,
          player = player!!
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardEntry,
    ) {
      // No beginObject or endObject is written here, so the caller supplies the braces around
      // these four fields.
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("player")
      // Uses the same buffered wrapper as reading, so the player is written as a nested object.
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
    }
  }

  /**
   * Reads the type name, then rewinds and hands the whole object to the event adapter. The player
   * therefore always carries an event, whatever its type.
   */
  public object PlayerAdapter : Adapter<LeaderboardEntry.Player> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntry.Player {
      var __typename: String? = null

      // Only index 0 is handled, and any other result ends the scan; where the reader stopped does
      // not matter because of the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing type name throws IllegalStateException before any event decoding starts.
      check(__typename != null) {
        "__typename was not found"
      }

      // The event adapter has to see the object from its first field, not from where the type-name
      // scan ended.
      reader.rewind()
      // The type name read above is kept apart, and the event adapter reads the object from its
      // start; its result is stored as publicUser.
      val event = PublicUserAdapters.PublicUserAdapter.fromJson(reader, customScalarAdapters)

      // The check above smart-casts __typename to String, so no assertion is needed here.
      return LeaderboardEntry.Player(
          __typename = __typename,
          publicUser = event
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardEntry.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The event's fields go straight after the type name inside the same JSON object, not under
      // a separate key.
      PublicUserAdapters.PublicUserAdapter.toJson(writer, customScalarAdapters, value.publicUser)
    }
  }
}
