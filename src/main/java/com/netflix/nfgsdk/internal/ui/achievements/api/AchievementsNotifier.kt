package com.netflix.nfgsdk.internal.ui.achievements.api

import android.content.Context
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.android.app.AppVisibility as VisibilityProvider

/**
 * Interface that can be implemented to provide UI notifications for achievements earned.
 */
public interface AchievementsNotifier {
  /**
   * Starts listening to achievements
   */
  public fun start(context: Context, visibilityProvider: VisibilityProvider)

  /**
   * Shows notifications for the given achievements
   */
  public fun update(achievements: List<Achievement>)
}
