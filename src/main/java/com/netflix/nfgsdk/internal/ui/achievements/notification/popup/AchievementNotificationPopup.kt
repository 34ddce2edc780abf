/*
 * Popup window that hosts a NotificationContainerLayout and hands the showing to
 * AchievementNotificationController. showAchievements shows the window on the activity first and
 * then starts the controller; dismiss closes the window and then clears the controller.
 */
package com.netflix.nfgsdk.internal.ui.achievements.notification.popup

import android.app.Activity
import android.content.Context
import com.netflix.games.achievements.uiInfra.api.models.Achievement as AchievementInfo
import com.netflix.mediaclient.ui.common.NetflixPopupWindow

internal class AchievementNotificationPopup(context: Context) : NetflixPopupWindow(context) {

    private val controller: AchievementNotificationController
    private var margin: Int = 0

    init {
        val containerView = NotificationContainerLayout(context.applicationContext)
        controller = AchievementNotificationController(containerView)
    }

    /**
     * Shows one or more achievements to the user.
     */
    fun showAchievements(
        activity: Activity,
        achievements: List<AchievementInfo>,
        notificationShowingCallback: (List<String>) -> Unit,
        notificationShownCallback: () -> Unit,
        clickCallback: (List<String>) -> Unit,
    ) {
        show(activity, 2)
        controller.show(
            achievements,
            notificationShowingCallback,
            notificationShownCallback,
            clickCallback,
        )
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing here cancels a pending three-second wait, so that view's removal and shown
        // callback are skipped; the container is emptied directly instead.
        controller.clear()
    }

    override fun getMarginX(): Int = margin

    /**
     * The margin is only stored here and read back by getMarginX.
     */
    override fun setMarginX(value: Int) {
        margin = value
    }

    override fun updateContentView(context: Context) {
        // The content is set only once, so later updates keep the same container the controller
        // adds views to.
        if (contentView == null) {
            contentView = controller.containerView
        }
    }
}
