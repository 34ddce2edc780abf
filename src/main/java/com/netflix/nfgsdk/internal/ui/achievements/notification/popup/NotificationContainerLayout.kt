/*
 * Vertical container sized to its content, whose LayoutTransition animates notification views as
 * they are added and removed.
 */
package com.netflix.nfgsdk.internal.ui.achievements.notification.popup

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

internal class NotificationContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // This transition animates the add and removal done by the controller.
        layoutTransition = LayoutTransition()
    }
}
