/*
 * Puts a floating menu button over a game's activity. show inflates the layout, fills in the
 * profile name and wires the click to open the menu. It then anchors the popup to a window corner
 * chosen by gravityOf. The companion's shown field holds the single live popup, so reset can
 * dismiss it.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.databinding.GamesMenuLayoutBinding

/**
 * The games menu button: a small popup over the game's activity with the profile's icon and
 * name, which opens the menu. One is shown at a time; showing it again replaces it.
 */
class GamesMenuPopupWindow private constructor(val binding: GamesMenuLayoutBinding) :
    PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    companion object {
        private const val TAG = "nf_gamesMenu"
        /**
         * Held in the companion, so a later show or reset dismisses the popup even when it was
         * opened over a different activity.
         */
        private var shown: GamesMenuPopupWindow? = null

        /**
         * The location is a corner of the game's window: 0 top start, 1 top end, 2 bottom start
         * (the access button's), any other bottom end.
         */
        @JvmStatic
        fun gravityOf(location: Int): Int = when (location) {
            // Any value outside 0 to 2 falls to the else branch: location 3 and location -1 both
            // give the bottom end corner.
            0 -> Gravity.TOP or Gravity.START
            1 -> Gravity.TOP or Gravity.END
            2 -> Gravity.BOTTOM or Gravity.START
            else -> Gravity.BOTTOM or Gravity.END
        }

        /**
         * Shows the button over the activity; the header names the current profile, if any.
         */
        @JvmStatic
        fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
            // Dismissing the previous popup first keeps at most one on screen.
            reset()
            val binding = GamesMenuLayoutBinding.inflate(LayoutInflater.from(activity))
            // If the agent, the profile or the name is null, the header keeps the layout's own
            // text.
            userAgent?.currentProfile?.profileName?.let { binding.messageHeader.text = it }
            val popup = GamesMenuPopupWindow(binding)
            binding.root.setOnClickListener { MenuActivity.startMenuSettingsActivity(activity) }
            Log.d(TAG, "show at $location")
            // The decor view only provides the window to attach to; the zero offsets place the
            // popup flush in the chosen corner.
            popup.showAtLocation(activity.window.decorView, gravityOf(location), 0, 0)
            shown = popup
        }

        /**
         * Dismisses the popup shown for the user who logged out.
         */
        @JvmStatic
        fun reset() {
            shown?.dismiss()
            shown = null
        }
    }
}
