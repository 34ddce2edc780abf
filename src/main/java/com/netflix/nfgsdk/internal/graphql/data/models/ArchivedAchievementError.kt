/*
 * Holds the object-type descriptor for NGPAchievement_ArchivedAchievementError, with no interfaces
 * declared in its constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class ArchivedAchievementError {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPAchievement_ArchivedAchievementError"
    )
  }
}
