package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema ID scalar to kotlin.String, so ID values stay strings even when they look
 * numeric.
 */
class IdScalarType {
    companion object Types {
        private val definition = CustomScalarType(
            name = "ID",
            className = "kotlin.String",
        )

        public fun type(): CustomScalarType = definition
    }
}
