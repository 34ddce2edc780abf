/*
 * Draws one Drawable as a layer of a host View, keeping the drawable's callback, tint, state,
 * hotspot and layout direction in step with that view. Setting drawable, gravity, tint list or
 * tint mode pushes the change onto the current drawable. A new drawable also marks the bounds
 * dirty and requests layout. Bounds are computed lazily in draw: after a measure or a drawable
 * swap, the container rectangle is rebuilt and Gravity.apply places the drawable's intrinsic size
 * inside it. The host forwards hotspot, state, jump and verify calls through the Layer interface.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import com.netflix.mediaclient.LogTagHolder

internal class DrawableLayer(
        private val view: View,
        private val insidePadding: Boolean = true
) : NetflixImageView.Layer {
    var drawable: Drawable? = null
        set(value) {
            if (field != value) {
                val oldDrawable = field
                // Clearing the old drawable's callback and unscheduling it stops its invalidations
                // and scheduled frames from reaching this view.
                if (oldDrawable != null) {
                    oldDrawable.callback = null
                    view.unscheduleDrawable(oldDrawable)
                }
                field = value
                // Tint is applied again so that a drawable swapped in after tintList or tintMode
                // were set still picks them up.
                value?.setTintList(tintList)
                value?.setTintMode(tintMode)
                value?.callback = view
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                    value?.layoutDirection = view.layoutDirection
                }
                drawableStateChanged()
                boundsDirty = true
                view.requestLayout()
            }
        }

    private val containerBounds = Rect()
    private val drawableBounds = Rect()

    private var boundsDirty = true

    var gravity = Gravity.FILL
        set(value) {
            var adjustedGravity = value
            if (field != adjustedGravity) {
                // A gravity with no horizontal part gets START, and one with no vertical part gets
                // TOP; for example, CENTER_VERTICAL alone becomes CENTER_VERTICAL or START.
                if ((adjustedGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) ==
                        0) {
                    adjustedGravity = adjustedGravity or Gravity.START
                }
                if ((adjustedGravity and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                    adjustedGravity = adjustedGravity or Gravity.TOP
                }
                field = adjustedGravity
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    var tintList: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintList(value)
            }
        }

    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintMode(value)
            }
        }

    init {
        // reads the view's layout direction once; the result is not kept
        view.layoutDirection
    }

    override val layoutDirection: Int
        get() {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                val drawable = this@DrawableLayer.drawable
                if (drawable != null) {
                    return drawable.layoutDirection
                }
            }
            return view.layoutDirection
        }

    override fun draw(canvas: Canvas) {
        this.drawable?.let { drawable ->
            // check layer bounds
            if (boundsDirty) {
                boundsDirty = false

                // When insidePadding is true, the drawable spans the whole view; only when it is
                // false is the padding subtracted.
                if (insidePadding) {
                    containerBounds.set(0, 0, view.width, view.height)
                } else {
                    containerBounds.set(
                            view.paddingLeft,
                            view.paddingTop,
                            view.width - view.paddingRight,
                            view.height - view.paddingBottom)
                }

                // Places a rectangle of the drawable's intrinsic size inside containerBounds by
                // gravity; with the default FILL, the result covers the whole container.
                android.view.Gravity.apply(
                        gravity,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        containerBounds,
                        drawableBounds,
                        view.layoutDirection)

                drawable.bounds = drawableBounds
            }

            // draw drawable
            drawable.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        val drawable = this.drawable
        if (drawable != null) {
            drawable.setHotspot(x, y)
        }
    }

    override fun drawableStateChanged() {
        val drawable = this@DrawableLayer.drawable
        if (drawable != null && drawable.isStateful) {
            drawable.state = view.drawableState
        }
    }

    override fun jumpDrawablesToCurrentState() {
        val drawable = this@DrawableLayer.drawable
        drawable?.jumpToCurrentState()
    }

    /**
     * A new measured size can change the container, so the bounds are recomputed on the next draw.
     */
    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        boundsDirty = true
    }

    override fun setLayoutDirection(value: Int) {
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            val drawable = this.drawable ?: return
            drawable.layoutDirection = value
        }
    }

    /**
     * The identity check lets the host accept invalidation requests only from the current
     * drawable.
     */
    override fun verifyDrawable(who: Drawable): Boolean = who === drawable

    companion object : LogTagHolder("DrawableLayer")
}
