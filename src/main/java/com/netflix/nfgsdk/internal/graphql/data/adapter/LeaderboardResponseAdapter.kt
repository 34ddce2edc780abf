package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class LeaderboardResponseAdapter {
    object LeaderboardDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.values.LeaderboardData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.values.LeaderboardData {
            var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.values.NgpLeaderboard? = null
            loop@while (true) {
                // selectName returns the index of a listed key; keys not in responseNames stop the
                // loop, so each pass reads only the fields it knows.
                when (reader.selectName(responseNames)) {
                    // _obj with true buffers the nested object, which the rewind calls in
                    // NgpLeaderboardAdapter and PlayerCentricEntriesAdapter depend on.
                    0 -> ngpLeaderboard = Adapters._nullable(Adapters._obj(NgpLeaderboardAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.values.LeaderboardData(
                ngpLeaderboard = ngpLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.values.LeaderboardData) {
            writer.name("ngpLeaderboard")
            Adapters._nullable(Adapters._obj(NgpLeaderboardAdapter, true)).toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }

        /**
         * Order matters: each index from selectName is matched by position in this list.
         */
        private val responseNames: List<String> = listOf("ngpLeaderboard")
    }

    object NgpLeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.values.NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.values.NgpLeaderboard {
            var __typename: String? = null
            var onNGPLeaderboard: com.netflix.nfgsdk.internal.graphql.data.values.OnNGPLeaderboard? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The rewind step below needs a resolved typename, so an object without __typename
            // fails here instead of decoding with an unknown type.
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the buffered object for the type-specific fields when the typename matches
            reader.rewind()
            // Only objects whose __typename is a possible type of NGPLeaderboard get
            // onNGPLeaderboard; any other typename leaves it null without failing.
            if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("NGPLeaderboard"), customScalarAdapters.variables(), __typename)) {
                onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.values.NgpLeaderboard(
                __typename = __typename,
                onNGPLeaderboard = onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.values.NgpLeaderboard) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The typed fields are written into the same JSON object as __typename, with no nested
            // key, mirroring how fromJson reads them from the rewound object.
            value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
        }

        private val responseNames: List<String> = listOf("__typename")
    }

    object OnNGPLeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.values.OnNGPLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.values.OnNGPLeaderboard {
            var name: String? = null
            var playerCentricEntries: com.netflix.nfgsdk.internal.graphql.data.values.PlayerCentricEntries? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerCentricEntries = Adapters._nullable(Adapters._obj(PlayerCentricEntriesAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // name is the only field read here that must be present: a missing or null name throws
            // a NullPointerException, while playerCentricEntries may be absent.
            return com.netflix.nfgsdk.internal.graphql.data.values.OnNGPLeaderboard(name!!, playerCentricEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.values.OnNGPLeaderboard) {
            writer.name("name")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("playerCentricEntries")
            Adapters._nullable(Adapters._obj(PlayerCentricEntriesAdapter, true)).toJson(writer, customScalarAdapters, value.playerCentricEntries)
        }

        /**
         * Index 0 is name and index 1 is playerCentricEntries; reordering this list swaps the when
         * branches above.
         */
        private val responseNames: List<String> = listOf("name", "playerCentricEntries")
    }

    object PlayerCentricEntriesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.values.PlayerCentricEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.values.PlayerCentricEntries {
            var __typename: String? = null
            var entriesConnection: com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries.EntriesConnection? = null
            loop@while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the buffered object as the fragment when the typename matches
            reader.rewind()
            // Fragment fields are parsed only for NGPLeaderboard_EntriesConnection; for other
            // typenames entriesConnection stays null and only __typename is kept.
            if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("NGPLeaderboard_EntriesConnection"), customScalarAdapters.variables(), __typename)) {
                entriesConnection = com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesAdapter.EntriesConnectionAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.values.PlayerCentricEntries(
                __typename = __typename,
                entriesConnection = entriesConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.values.PlayerCentricEntries) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // A null entriesConnection writes only __typename, so a round trip of a non-matching
            // type keeps just its typename.
            value.entriesConnection?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesAdapter.EntriesConnectionAdapter.toJson(writer, customScalarAdapters, it) }
        }

        private val responseNames: List<String> = listOf("__typename")
    }
}
