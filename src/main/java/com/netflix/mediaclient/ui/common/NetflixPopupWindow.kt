/*
 * Places a popup at the top centre of an activity's window. The subclass supplies the content in
 * updateContentView and the horizontal margin through getMarginX. show runs updateContentView
 * first, then turns the top margin from dp into pixels and places the popup.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup shown over an activity's window, at the top and centred, moved sideways by its
 * horizontal margin. A subclass gives the content view in [updateContentView], which runs before
 * each show.
 */
abstract class NetflixPopupWindow(context: Context) : PopupWindow(context) {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Not focusable, so the activity underneath keeps key input focus.
        isFocusable = false
    }

    abstract fun getMarginX(): Int

    abstract fun setMarginX(value: Int)

    abstract fun updateContentView(context: Context)

    /**
     * Shows the popup over the activity's window, [marginTopDp] below its top; an activity that is
     * finishing gets no popup.
     */
    open fun show(activity: Activity, marginTopDp: Int) {
        // A finishing activity gets no popup, and the content is not updated either.
        if (activity.isFinishing) return
        updateContentView(activity)
        // For example, 16dp at a density of 2.75 gives 44px. Fractions are truncated.
        val marginTop = (marginTopDp * activity.resources.displayMetrics.density).toInt()
        // With CENTER_HORIZONTAL, the x offset moves the popup sideways from the centre.
        showAtLocation(activity.window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, getMarginX(), marginTop)
    }
}
