/*
 * Holds the descriptor for the schema type UPIHandleConfiguration, which differs from the class
 * name, and lists Node in its implements list.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class ConfigurationHandle {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "UPIHandleConfiguration",
      implements = listOf(Node.type)
    )
  }
}
