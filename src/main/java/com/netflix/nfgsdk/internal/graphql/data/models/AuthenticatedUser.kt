/*
 * Holds the descriptor for NGPAuthenticatedUser and lists the Node interface in its implements
 * list, recording it as a Node subtype.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class AuthenticatedUser {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPAuthenticatedUser",
      implements = listOf(Node.type)
    )
  }
}
