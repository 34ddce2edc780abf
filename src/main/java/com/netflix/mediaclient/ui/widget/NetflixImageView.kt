/*
 * An AppCompat image view that layouts can inflate through the generated constructor overloads. It
 * adds no drawing of its own and holds the Layer contract and an API-level flag for code that
 * draws over such views.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view the SDK's layouts use for pictures and icons.
 */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * A drawing layer over an image view that follows the view's state, hotspot, size and layout
     * direction (see [DrawableLayer]).
     */
    interface Layer {
        val layoutDirection: Int
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
        fun jumpDrawablesToCurrentState()
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun setLayoutDirection(value: Int)
        /**
         * The view should report true for a layer's drawable, or invalidations from that drawable
         * will not redraw it.
         */
        fun verifyDrawable(who: Drawable): Boolean
    }

    companion object {
        /** Drawables take a layout direction from API 23 on. */
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
