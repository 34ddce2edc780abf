/*
 * Rewrites a pair of packed measure specs in place so a view keeps a width-to-height ratio. If the
 * layout height is 0 or wrap_content, the height is derived from the available width. Failing
 * that, if the layout width is 0 or wrap_content, the width is derived from the height. The
 * derived size is clamped by the old spec and stored as EXACTLY.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {
    class Spec {
        var width: Int = 0
        var height: Int = 0
    }

    fun updateMeasureSpec(
            spec: Spec,
            aspectRatio: Float?,
            layoutParams: ViewGroup.LayoutParams?,
            widthPadding: Int,
            heightPadding: Int) {

        if (aspectRatio == null || aspectRatio <= 0f) {
            return // nothing to do
        }

        val lp = layoutParams ?: return

        // special case when we have a dynamic sized NetflixImageView and an "exact" size in another dimension
        when {
            lp.height == 0 || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                val withinWidth = View.MeasureSpec.getSize(spec.width) - widthPadding

                // Example: width spec size 400, widthPadding 20, heightPadding 10 and ratio 2.0
                // give (380 / 2.0 + 10) = 200.
                val impliedHeight =
                        (withinWidth / aspectRatio + heightPadding).toInt()

                // resolveSize keeps the implied size under an AT_MOST limit, or replaces it with
                // the spec's size when that is EXACTLY.
                val size = View.resolveSize(impliedHeight, spec.height)
                spec.height = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            }
            lp.width == 0 || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT -> {
                val withinHeight = View.MeasureSpec.getSize(spec.height) - heightPadding
                val impliedWidth =
                        (widthPadding + withinHeight * aspectRatio).toInt()
                val size = View.resolveSize(impliedWidth, spec.width)
                spec.width = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            }
        }
    }
}
