/*
 * Describes the GraphQL union LoginOutcome, built from the types of LoginSuccess, SignupRequired
 * and LoginFailure, so a login result resolves to one of those three.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.models.SignupRequired

class LoginOutcome {
    companion object Types {
        private val definition = UnionType(
            "LoginOutcome",
            LoginSuccess.type(),
            SignupRequired.signupRequired(),
            LoginFailure.loginFailure(),
        )

        public fun type(): UnionType = definition

        val type: UnionType get() = type()
    }
}
