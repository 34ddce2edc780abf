/*
 * Holds the ObjectType for NGPSignupRequired, returned unchanged by signupRequired().
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class SignupRequired {
  companion object {
    private val signupRequiredType: ObjectType = ObjectType(name = "NGPSignupRequired")

    fun signupRequired(): ObjectType = signupRequiredType
  }
}
