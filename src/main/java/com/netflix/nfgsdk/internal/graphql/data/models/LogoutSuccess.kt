/*
 * Holds the ObjectType for NGPLogoutSuccess; the schema name carries an NGP prefix that the class
 * name lacks.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class LogoutSuccess {
  companion object {
    private val logoutSuccessType: ObjectType = ObjectType(name = "NGPLogoutSuccess")

    fun logoutSuccess(): ObjectType = logoutSuccessType
  }
}
