/*
 * Defines the ID scalar once, in a private definition, and exposes it through both a function and
 * a property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema ID scalar to kotlin.String, so ID values stay strings even when they look
 * numeric.
 */
class GraphQLID {
    companion object Types {
        private val definition = CustomScalarType(
            name = "ID",
            className = "kotlin.String",
        )

        public fun type(): CustomScalarType = definition

        /**
         * Returns the same instance as type().
         */
        val type: CustomScalarType get() = type()
    }
}
