package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class EventSender {
    object TypenameAdapter : Adapter<Request.ResourceLocationType.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        /**
         * Reads __typename first, then rewinds so the fragment adapter sees the whole object
         * again; without rewind() the fragment fields already passed would be lost.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.NetworkError {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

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
            val fragment = VolleyError.NoConnectionError.ParseError_3.NoConnectionError(reader, customScalarAdapters)
            return Request.ResourceLocationType.NetworkError(
                __typename,
                fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.NetworkError) {
            writer.name("__typename")
            // Writes the type name first so a reader of this output finds __typename before the
            // fragment fields, matching the order fromJson expects.
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            VolleyError.NoConnectionError.ParseError_3.NetworkError(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object NodeAdapter : Adapter<Request.ResourceLocationType.NoConnectionError> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "node"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.NoConnectionError {
            var node: Request.ResourceLocationType.NetworkError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Built with buffering enabled, which the rewind in TypenameAdapter needs; an
                    // unbuffered reader could not go back to the start of the node.
                    0 -> node = Adapters._obj(TypenameAdapter, true).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // A response without "node" throws a NullPointerException here; the field is treated
            // as required.
            return Request.ResourceLocationType.NoConnectionError(
                node!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.NoConnectionError) {
            writer.name("node")
            Adapters._obj(TypenameAdapter, true).toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    object PageInfoAdapter : Adapter<Request.ResourceLocationType.JSONException> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.JSONException {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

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
            val fragment = reinitForVppa.NetworkError.AuthFailureError.NetworkError(reader, customScalarAdapters)
            return Request.ResourceLocationType.JSONException(
                __typename,
                fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.JSONException) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            reinitForVppa.NetworkError.AuthFailureError.NetworkError(writer, customScalarAdapters, value.JSONException())
        }
    }

    object ConnectionAdapter : Adapter<Request.ResourceLocationType> {
        private val RESPONSE_NAMES: List<String> = listOf(
            "pageInfo",
            "edges"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType {
            var pageInfo: Request.ResourceLocationType.JSONException? = null
            var edges: List<Request.ResourceLocationType.NoConnectionError>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered for the same reason as the node, because PageInfoAdapter rewinds
                    // after reading __typename.
                    0 -> pageInfo = Adapters._obj(PageInfoAdapter, true).fromJson(reader, customScalarAdapters)
                    // Each edge is parsed unbuffered, and buffering is left to the inner node
                    // adapter; an empty JSON array gives an empty list.
                    1 -> edges = Adapters._list(Adapters._obj(NodeAdapter)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both pageInfo and edges are required; if either is absent the !! throws a
            // NullPointerException rather than returning a partial value.
            return Request.ResourceLocationType(
                pageInfo!!,
                edges!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType) {
            writer.name("pageInfo")
            // Emits pageInfo before edges, the same order as RESPONSE_NAMES.
            Adapters._obj(PageInfoAdapter, true).toJson(writer, customScalarAdapters, value.NoConnectionError())

            writer.name("edges")
            Adapters._list(Adapters._obj(NodeAdapter)).toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }
}
