/*
 * Converts the leaderboardEntries connection between JSON and Request.LeaderboardEntries.
 * LeaderboardEntriesAdapter reads pageInfo and an edges array, each edge goes through NodeAdapter,
 * and each edge's node goes through TypenameAdapter. TypenameAdapter and PageInfoAdapter both read
 * __typename, rewind, and hand the same buffered object to a fragment adapter, pairing the type
 * name with the fragment value. Writing runs the same chain in the same key order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class LeaderboardEntriesResponseAdapter {
    /**
     * Builds a Node from a type name plus the leaderboardEntry fragment value. It depends on its
     * caller wrapping it with obj(true), because fromJson rewinds.
     */
    object TypenameAdapter : Adapter<Request.LeaderboardEntries.Node> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        /**
         * Reads __typename first, then rewinds so the fragment adapter sees the whole object
         * again; without rewind() the fragment fields already passed would be lost.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.LeaderboardEntries.Node {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // A missing __typename fails here with an IllegalStateException instead of building a
            // value with a null type name.
            check(_typename != null) {
                "__typename was not found"
            }
            val __typename = _typename
            // the fragment fields are read again from the start of the same object
            reader.rewind()
            // The fragment adapter reads the whole node object again from its start, including
            // __typename, and takes the fields it knows.
            val fragment = LeaderboardEntryResponseAdapter.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
            return Request.LeaderboardEntries.Node(
                __typename,
                fragment
            )
        }

        /**
         * This method writes no braces. The obj(true) wrapper in NodeAdapter opens the object, and
         * the fragment adapter writes its fields after __typename inside that same object, so the
         * output is flat rather than nested.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.LeaderboardEntries.Node) {
            writer.name("__typename")
            // Writes the type name first so a reader of this output finds __typename before the
            // fragment fields, matching the order fromJson expects.
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LeaderboardEntryResponseAdapter.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
        }
    }

    /**
     * Maps an Edge object, which must hold exactly one node.
     */
    object NodeAdapter : Adapter<Request.LeaderboardEntries.Edge> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "node"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.LeaderboardEntries.Edge {
            var node: Request.LeaderboardEntries.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Built with buffering enabled, which the rewind in TypenameAdapter needs; an
                    // unbuffered reader could not go back to the start of the node.
                    0 -> node = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // A response without "node" throws a NullPointerException here; the field is treated
            // as required.
            return Request.LeaderboardEntries.Edge(
                node!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.LeaderboardEntries.Edge) {
            writer.name("node")
            // Buffering is requested on the write side too, matching the wrapper used in fromJson.
            TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfoAdapter : Adapter<Request.LeaderboardEntries.PageInfo> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.LeaderboardEntries.PageInfo {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Same rule as TypenameAdapter: the object must carry __typename or parsing stops with
            // an IllegalStateException.
            check(_typename != null) {
                "__typename was not found"
            }
            val __typename = _typename
            // the fragment fields are read again from the start of the same object
            reader.rewind()
            // PageInfoAdapters.PageInfoAdapter reads the rewound pageInfo object and builds the
            // fragment value stored beside the type name.
            val fragment = PageInfoAdapters.PageInfoAdapter.fromJson(reader, customScalarAdapters)
            return Request.LeaderboardEntries.PageInfo(
                __typename,
                fragment
            )
        }

        /**
         * Like TypenameAdapter.toJson, this writes __typename and then the fragment's fields into
         * the object opened by the obj(true) wrapper in LeaderboardEntriesAdapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.LeaderboardEntries.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object LeaderboardEntriesAdapter : Adapter<Request.LeaderboardEntries> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "pageInfo",
            "edges"
        )

        /**
         * For example,
         * {"pageInfo":{"__typename":"T",…},"edges":[{"node":{"__typename":"U",…}},{"node":{…}}]}
         * gives a PageInfo with type name T and a list of two Edges. The first Edge wraps a Node
         * with type name U and its leaderboardEntry fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.LeaderboardEntries {
            var pageInfo: Request.LeaderboardEntries.PageInfo? = null
            var edges: List<Request.LeaderboardEntries.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered for the same reason as the node, because PageInfoAdapter rewinds
                    // after reading __typename.
                    0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // Each edge is parsed unbuffered, and buffering is left to the inner node
                    // adapter; an empty JSON array gives an empty list.
                    1 -> edges = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both pageInfo and edges are required; if either is absent the !! throws a
            // NullPointerException rather than returning a partial value.
            return Request.LeaderboardEntries(
                pageInfo!!,
                edges!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.LeaderboardEntries) {
            writer.name("pageInfo")
            // Emits pageInfo before edges, the same order as RESPONSE_NAMES.
            PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

            writer.name("edges")
            // list() writes value.edges as a JSON array, one object per Edge, in list order. An
            // empty list is written as [].
            NodeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }
}
