/*
 * Keeps one ObjectType descriptor for LoginFailure, which every call to loginFailure() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class LoginFailure {
  companion object {
    private val loginFailureType: ObjectType = ObjectType(name = "LoginFailure")

    fun loginFailure(): ObjectType = loginFailureType
  }
}
