/*
 * Describes the GraphQL interface LocalizedString rather than an object type; type() and the type
 * property return the one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class LocalizedString {
    companion object Types {
        private val definition = InterfaceType(
            name = "LocalizedString",
        )

        public fun type(): InterfaceType = definition

        val type: InterfaceType get() = type()
    }
}
