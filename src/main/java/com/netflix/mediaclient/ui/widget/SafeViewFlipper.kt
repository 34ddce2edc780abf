/*
 * Changes only what happens when the view leaves its window; flipping and layout stay
 * ViewFlipper's own.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

/**
 * A ViewFlipper that survives being detached from a window whose receivers were already
 * unregistered (the framework then throws IllegalArgumentException): it only stops flipping.
 */
class SafeViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: IllegalArgumentException) {
            // The detach did not finish, so flipping is stopped here directly.
            stopFlipping()
        }
    }
}
