/*
 * Holds the descriptor for the mark-as-read union's success member, named
 * NGPAchievement_MarkAsReadSuccess.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class AchievementMarkAsReadSuccess {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPAchievement_MarkAsReadSuccess"
    )
  }
}
