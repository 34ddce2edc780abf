/*
 * Holds the Apollo object-type descriptor for the schema type NGPAchievement, declaring no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class Achievement {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPAchievement"
    )
  }
}
