package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "LoginOutcome" union with three members: success, error or failure.
 */
class LoginOutcome {
    companion object Types {
        private val definition = UnionType(
            "LoginOutcome",
            LoginSuccess.type(),
            LoginError.type(),
            LoginFailure.type(),
        )

        public fun type(): UnionType = definition
    }
}
