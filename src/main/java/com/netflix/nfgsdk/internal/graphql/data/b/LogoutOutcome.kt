/*
 * Describes the GraphQL union NGPLogoutOutcome, built from the types of LogoutSuccess and
 * LogoutFailure; the type property and type() both return that single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.LogoutFailure
import com.netflix.nfgsdk.internal.graphql.data.models.LogoutSuccess

class LogoutOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLogoutOutcome",
            LogoutSuccess.logoutSuccess(),
            LogoutFailure.type,
        )

        public fun type(): UnionType = definition

        val type: UnionType get() = type()
    }
}
