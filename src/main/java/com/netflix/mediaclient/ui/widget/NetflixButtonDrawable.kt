/*
 * Turns NetflixButtonAttributes into a button's ripple drawable. The companion helpers are called
 * as arguments to the RippleDrawable constructor, before any instance exists, so they read only
 * the attributes passed in. They supply the ripple color, a filled rounded background and a mask
 * with the same corners.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.mediaclient.LogTagHolder

/**
 * Ripple drawable for a button. Its color, background and rounded mask are built from
 * [NetflixButtonAttributes]; a borderless ripple has neither background nor mask.
 */
class NetflixButtonDrawable(attributes: NetflixButtonAttributes) : RippleDrawable(
  rippleColor(attributes),
  background(attributes),
  mask(attributes)
) {
  companion object : LogTagHolder("NetflixButtonDrawable") {
    private fun background(attributes: NetflixButtonAttributes): Drawable? {
      if (attributes.borderlessRipple) return null

      return GradientDrawable().apply {
        // A stroke is added only when the width is positive, so a zero width leaves a plain fill.
        if (attributes.strokeWidth > 0) setStroke(attributes.strokeWidth, attributes.strokeColor)
        setColor(attributes.buttonColor)
        cornerRadius = attributes.cornerRadius
      }
    }

    private fun rippleColor(attributes: NetflixButtonAttributes): ColorStateList =
      ColorStateList.valueOf(attributes.rippleColor)

    private fun mask(attributes: NetflixButtonAttributes): Drawable? {
      if (attributes.borderlessRipple) return null

      return ShapeDrawable().apply {
        val cornerRadius = attributes.cornerRadius
        // RoundRectShape takes eight radii, an x and y value for each corner, so every corner gets
        // the same rounding as the background.
        val cornerRadii = FloatArray(8) { cornerRadius }
        // Null inset and inner radii give a solid shape with no hole.
        this.shape = RoundRectShape(cornerRadii, null, null)
      }
    }
  }
}
