/*
 * Converts the JSON response of the player-centered leaderboard entries query into
 * LeaderboardPlayerCenteredEntriesQuery objects and back, using Apollo adapters. Parsing goes from
 * the Data root to ngpLeaderboard, then to its NGPLeaderboard-specific fields, then to
 * playerCentricEntries, and ends in the LeaderboardEntries fragment adapter. Each level that
 * carries a __typename is read twice from a buffered object. The first pass finds the typename,
 * and after a rewind the second pass reads the type-specific fields, but only when the typename
 * matches. Writing mirrors this by putting the type-specific fields into the same JSON object as
 * __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

class LeaderboardResponseAdapter {
    /**
     * Entry point for the whole response; it knows only the ngpLeaderboard key and passes its
     * object to NgpLeaderboardAdapter.
     */
    object LeaderboardDataAdapter : Adapter<LeaderboardPlayerCenteredEntriesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Data {
            var ngpLeaderboard: LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard? = null
            loop@while (true) {
                // Any selectName result other than index 0 ends the loop, so the loop exits once
                // no further listed name is matched.
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the nested object, which the rewind calls in
                    // NgpLeaderboardAdapter and PlayerCentricEntriesAdapter depend on.
                    0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // ngpLeaderboard stays null when the key is missing or its value is JSON null.
            return LeaderboardPlayerCenteredEntriesQuery.Data(
                ngpLeaderboard = ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.Data) {
            writer.name("ngpLeaderboard")
            // The key is always written; the nullable wrapper writes a JSON null value when
            // value.ngpLeaderboard is null.
            NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }

        private val responseNames: List<String> = listOf("ngpLeaderboard")
    }

    /**
     * Reads and writes one ngpLeaderboard object as a __typename plus an optional NGPLeaderboard
     * inline part.
     */
    object NgpLeaderboardAdapter : Adapter<LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard {
            var __typename: String? = null
            var onNGPLeaderboard: LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename fails with IllegalStateException, because without it the type
            // condition below cannot be evaluated.
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the buffered object for the type-specific fields when the typename matches
            reader.rewind()
            // For example, {"__typename":"NGPLeaderboard","name":"Weekly",...} matches, so
            // onNGPLeaderboard is filled; any other typename leaves onNGPLeaderboard null and its
            // fields unread.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }
            return LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard(
                __typename = __typename,
                onNGPLeaderboard = onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The inline fields are written into the current object right after __typename, with
            // no nested key, matching the flat shape that fromJson reads.
            value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
        }

        private val responseNames: List<String> = listOf("__typename")
    }

    object OnNGPLeaderboardAdapter : Adapter<LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard> {
        /**
         * Reads the fields that exist only when the leaderboard's typename is NGPLeaderboard.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard {
            var name: String? = null
            var playerCentricEntries: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason as ngpLeaderboard, because
                    // PlayerCentricEntriesAdapter rewinds its reader.
                    1 -> playerCentricEntries = PlayerCentricEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // name is required, so a response without it throws NullPointerException here; a
            // missing playerCentricEntries is allowed and stays null.
            return LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard(name!!, playerCentricEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("playerCentricEntries")
            PlayerCentricEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
        }

        private val responseNames: List<String> = listOf("name", "playerCentricEntries")
    }

    /**
     * Same two-pass pattern as NgpLeaderboardAdapter, but the type-specific part is the shared
     * LeaderboardEntries fragment.
     */
    object PlayerCentricEntriesAdapter : Adapter<LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries {
            var __typename: String? = null
            var entriesConnection: com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the buffered object as the fragment when the typename matches
            reader.rewind()
            // Only the NGPLeaderboard_EntriesConnection typename fills leaderboardEntries; for any
            // other typename the result keeps just the __typename.
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
                entriesConnection = com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.fromJson(reader, customScalarAdapters)
            }
            return LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries(
                __typename = __typename,
                leaderboardEntries = entriesConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written flat into this object after __typename, and
            // nothing beyond __typename is written when leaderboardEntries is null.
            value.leaderboardEntries?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.toJson(writer, customScalarAdapters, it) }
        }

        private val responseNames: List<String> = listOf("__typename")
    }
}
