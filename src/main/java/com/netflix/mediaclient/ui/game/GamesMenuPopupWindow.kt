package com.netflix.mediaclient.ui.game

import android.widget.PopupWindow

/**
 * The games menu popup. Only its reset at logout is here; the popup itself comes with the menu
 * screens.
 */
class GamesMenuPopupWindow {
    companion object {
        private var shown: PopupWindow? = null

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
