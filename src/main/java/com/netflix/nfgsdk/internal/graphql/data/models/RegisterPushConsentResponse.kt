/*
 * Holds the descriptor for the RegisterPushConsentResponse object type; type() returns the same
 * instance as the property.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class RegisterPushConsentResponse {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "RegisterPushConsentResponse"
    )

    fun type(): ObjectType = type
  }
}
