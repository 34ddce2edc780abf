/*
 * Decodes and re-encodes the response of LeaderboardMoreEntriesBackwardQuery as a chain of
 * adapters. Data holds ngpLeaderboard, and NgpLeaderboardAdapter reads its __typename and, for
 * type NGPLeaderboard, the name and moreEntries fields through OnNGPLeaderboardAdapter.
 * MoreEntriesAdapter then reads the leaderboard entries fragment. Objects with a type condition or
 * a fragment are read in two passes: first for __typename, then, after a rewind, for the rest.
 * This works because their parents wrap them with obj(true). Writing walks the same chain in the
 * same order.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesResponseAdapter

/**
 * A plain holder for the four stateless adapter objects below.
 */
class LeaderboardMoreEntriesBackwardQuery_ResponseAdapter {
    object DataAdapter: Adapter<LeaderboardMoreEntriesBackwardQuery.Data> {
        /**
         * A key's position in this list is the index selectName returns, and the when branches
         * depend on that order.
         */
        private val RESPONSE_NAMES = listOf("ngpLeaderboard")

        /**
         * The reader must already be inside the data object, because readValue starts with
         * selectName rather than opening an object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.Data = DataAdapter.readValue(reader, customScalarAdapters)

        /**
         * For example, {"ngpLeaderboard": null} yields Data(null). An object value is read through
         * obj(true), which buffers it so NgpLeaderboardAdapter can rewind it.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.Data {
            var ngpLeaderboard: LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard? = null
            while (true) {
                // selectName returns 0 for a known key and -1 for an unknown key or the end of the
                // object.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nullable wrapper lets a JSON null leave ngpLeaderboard as null instead
                    // of failing.
                    0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return LeaderboardMoreEntriesBackwardQuery.Data(ngpLeaderboard)
                }
            }
        }

        /**
         * The writer must already be inside an object; writeValue adds only the ngpLeaderboard key
         * and its value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.Data) = DataAdapter.writeValue(writer, customScalarAdapters, value)

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.Data) {
            writer.name("ngpLeaderboard")
            NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }

    /**
     * Reads the moreEntries object, whose fields come from __typename plus the LeaderboardEntries
     * fragment.
     */
    object MoreEntriesAdapter: Adapter<LeaderboardMoreEntriesBackwardQuery.MoreEntries> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.MoreEntries = MoreEntriesAdapter.readValue(reader, customScalarAdapters)

        /**
         * Needs a buffered reader, since rewind replays the object. MoreEntries reaches here
         * through obj(true) in OnNGPLeaderboardAdapter.
         */
        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.MoreEntries {
            var __typename: String? = null
            // The first pass looks only for __typename and leaves all other fields to the fragment
            // adapter's pass.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The polymorphic type is chosen from __typename, so a response without it cannot be
            // decoded and throws IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // The fragment is read unconditionally, so every MoreEntries carries leaderboard
            // entries.
            val leaderboardEntries = LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.fromJson(reader, customScalarAdapters)
            return LeaderboardMoreEntriesBackwardQuery.MoreEntries(__typename, leaderboardEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.MoreEntries) = MoreEntriesAdapter.writeValue(writer, customScalarAdapters, value)

        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name() call precedes this; the fragment's fields are written inline into the same
            // object as __typename.
            LeaderboardEntriesResponseAdapter.LeaderboardEntriesAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
        }
    }
    /**
     * Reads ngpLeaderboard, whose fields depend on its runtime type: only an NGPLeaderboard gets
     * name and moreEntries.
     */
    object NgpLeaderboardAdapter : Adapter<LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard = NgpLeaderboardAdapter.readValue(reader, customScalarAdapters)

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is needed to evaluate the type condition below, so its absence throws.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the type-conditional fields
            reader.rewind()
            // The type condition is checked against the runtime __typename; any other type leaves
            // onNGPLeaderboard null and its fields unread.
            val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                // Runs on the rewound reader, so it starts again at the first field of the same
                // object.
                OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // For {"__typename": "NGPLeaderboard", "name": "weekly"} the result is
            // NgpLeaderboard("NGPLeaderboard", OnNGPLeaderboard("weekly", null)).
            return LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard(__typename, onNGPLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard) = NgpLeaderboardAdapter.writeValue(writer, customScalarAdapters, value)

        /**
         * The writer must be inside an open object, and the type-conditional fields are added to
         * it right after __typename.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Writing is skipped for a non-matching type, so a round trip keeps only __typename in
            // that case.
            if (value.onNGPLeaderboard != null) {
                OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
            }
        }
    }

    /**
     * Reads the fields found only on an NGPLeaderboard: a required name and an optional
     * moreEntries object.
     */
    object OnNGPLeaderboardAdapter: Adapter<LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard> {
        /**
         * Index 0 is name and index 1 is moreEntries, matching the branches in readValue.
         */
        private val RESPONSE_NAMES = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard = OnNGPLeaderboardAdapter.readValue(reader, customScalarAdapters)

        fun readValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard {
            var name: String? = null
            // Stays null when the key is absent or its value is JSON null, because its reader is
            // wrapped in nullable().
            var moreEntries: LeaderboardMoreEntriesBackwardQuery.MoreEntries? = null
            while (true) {
                // Unknown keys fall to break, so fields this selection does not request end the
                // loop rather than being kept.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers moreEntries so MoreEntriesAdapter can rewind it for its
                    // fragment pass.
                    1 -> moreEntries = MoreEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is required; if the response lacks it, the !! throws NullPointerException,
            // while a missing moreEntries stays null.
            return LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard(
                name = name!!,
                moreEntries = moreEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard) = OnNGPLeaderboardAdapter.writeValue(writer, customScalarAdapters, value)

        /**
         * Writes name, then moreEntries or JSON null, in the order the read side lists them. For
         * OnNGPLeaderboard("weekly", null) the output is "name": "weekly", "moreEntries": null.
         */
        fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("moreEntries")
            // obj(true) treats MoreEntries as a composite that includes __typename, matching how
            // it is read in readValue.
            MoreEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }
    }


}
