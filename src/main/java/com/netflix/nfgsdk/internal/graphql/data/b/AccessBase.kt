/*
 * Holds one shared InterfaceType descriptor named AccessBase, built once in the companion object
 * and returned by type() on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

/**
 * Descriptor for the "AccessBase" interface that NGPAccess lists as implemented.
 */
class AccessBase {
    companion object Types {
        private val definition = InterfaceType(
            name = "AccessBase",
        )
        public fun type(): InterfaceType = definition
    }
}
