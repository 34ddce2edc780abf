/*
 * Holds the Apollo object-type descriptor for the schema type NGPLogoutFailure.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class LogoutFailure {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPLogoutFailure"
    )
  }
}
