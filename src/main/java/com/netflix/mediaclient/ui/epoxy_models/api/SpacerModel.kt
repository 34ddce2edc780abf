/*
 * Sizes and shows an empty spacer view. bind writes its width and height into the item view's
 * layout params only when they are set, then applies its visibility and click listener. It uses
 * the generic holder, so there are no child views to look up.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/**
 * An empty view that keeps space in a list: the given width and height in pixels (the layout's
 * own where unset), visibility and click listener. SpacerModel_ adds the setters and the change
 * tracking.
 */
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    /**
     * Width in pixels. Null keeps the layout's width.
     */
    var width: Int? = null
    var height: Int? = null
    var visibility: Int = View.VISIBLE
    var clickListener: View.OnClickListener? = null
    var optInMeasuring: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.spacer

    /**
     * The generic holder is made directly, because the spacer needs only its root view.
     */
    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = KotlinEpoxyHolder()

    override fun bind(holder: KotlinEpoxyHolder) {
        val view = holder.view
        val w = width
        val h = height
        // The layout params are touched only when a size is set, and each unset dimension keeps
        // its current value.
        if (w != null || h != null) {
            view.layoutParams = view.layoutParams.apply {
                if (w != null) width = w
                if (h != null) height = h
            }
        }
        view.visibility = visibility
        view.setOnClickListener(clickListener)
        // Set explicitly because a null listener does not by itself clear clickability.
        view.isClickable = clickListener != null
    }
}
