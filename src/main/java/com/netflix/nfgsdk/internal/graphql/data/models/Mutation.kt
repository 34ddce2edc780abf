/*
 * Holds the Apollo descriptor for the schema's Mutation object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class Mutation {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Mutation"
    )
  }
}
