/*
 * Describes the NGPAchievement_MarkAsReadOutcome union, whose members are the success type plus
 * the locked and unknown-achievement errors, the last two obtained through type() calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementLockedError
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementUnknownAchievementError

public class AchievementMarkAsReadOutcome {
  public companion object {
    public val type: UnionType = UnionType(
      name = "NGPAchievement_MarkAsReadOutcome",
      AchievementMarkAsReadSuccess.type, AchievementLockedError.type(),
          AchievementUnknownAchievementError.type()
    )
  }
}
