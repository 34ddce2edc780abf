/*
 * Describes the GraphQL object type named Image; the type property forwards to type(), so both
 * give one shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ImageType {
    companion object Types {
        private val definition = ObjectType(
            name = "Image",
        )

        public fun type(): ObjectType = definition

        val type: ObjectType get() = type()
    }
}
