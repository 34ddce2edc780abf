/*
 * Describes the GraphQL object type LoginSuccess, which is one of the three members of the
 * LoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class LoginSuccess {
    companion object Types {
        private val definition = ObjectType(
            name = "LoginSuccess",
        )

        public fun type(): ObjectType = definition
    }
}
