/*
 * Shows one achievement notification at a time in a shared container. show starts a main-thread
 * coroutine that builds a single or batched view, adds it, reports the ids as showing, waits three
 * seconds, removes it and reports it as shown. clear cancels that coroutine and empties the
 * container.
 */
package com.netflix.nfgsdk.internal.ui.achievements.notification.popup

import android.view.View
import com.netflix.games.achievements.uiInfra.api.models.Achievement as AchievementInfo
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AchievementNotificationController(val containerView: NotificationContainerLayout) {

    /**
     * Coroutine of the latest show call, kept so clear can cancel it; after that, the pending
     * removal and shown callback never run.
     */
    private var job: Job? = null

    fun clear() {
        job?.cancel()
        job = null
        containerView.removeAllViews()
    }

    fun show(
        achievements: List<AchievementInfo>,
        notificationShowingCallback: (List<String>) -> Unit,
        notificationShownCallback: () -> Unit,
        clickCallback: (List<String>) -> Unit,
    ) {
        // An empty list returns here without starting a coroutine or replacing job.
        if (achievements.isEmpty()) return

        job =
            CoroutineScope(Dispatchers.Main).launch {
                // Skip if a notification is already being shown
                if (containerView.childCount >= 1) return@launch

                val notificationView =
                    createNotificationView(this@AchievementNotificationController, achievements) { achievementIds ->
                        clickCallback(achievementIds)
                    }

                containerView.addView(notificationView)
                containerView.invalidate()
                notificationShowingCallback(achievements.map { it.id() })
                // Keep the notification on screen for three seconds
                delay(3000)
                containerView.removeView(notificationView)

                notificationShownCallback()
            }
    }

    private companion object {
        private fun createNotificationView(
            controller: AchievementNotificationController,
            achievements: List<AchievementInfo>,
            clickCallback: (List<String>) -> Unit,
        ): View {
            // Example: one achievement gives a view with its own title; three give a batched view
            // with a fixed title, and a click on it reports all three ids.
            return if (achievements.size == 1) {
                val achievement = achievements.first()

                SingleNotificationView(controller.containerView.context).apply {
                    setTitle(achievement.title())
                    setDesc(resources.getString(R.string.achievement_notification_description))

                    setOnClickListener {
                        clickCallback(achievements.map { it.id() })
                    }
                }
            } else {
                BatchedNotificationView(controller.containerView.context).apply {
                    setTitle(resources.getString(R.string.achievement_notification_batched_title))

                    setOnClickListener {
                        clickCallback(achievements.map { it.id() })
                    }
                }
            }
        }
    }
}
