/*
 * Binds an image model to its holder's NetflixImageView. bind sets the description, background and
 * click handling, then starts a Glide load of the URL into the view. unbind clears that load, so
 * that a recycled view does not show or receive the previous item's image.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/**
 * An image loaded from a URL, with its content description, an optional background colour and an
 * optional click listener. ImageUrlModel_ adds the setters and the change tracking.
 */
abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
    var url: String? = null
    var contentDescription: CharSequence? = null
    /**
     * Null means no background at all.
     */
    var backgroundColor: Int? = null
    var onClick: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.image_url

    override fun bind(holder: Holder) {
        val image = holder.image
        image.contentDescription = contentDescription
        val color = backgroundColor
        if (color != null) {
            image.setBackgroundColor(color)
        } else {
            // Cleared explicitly, so a recycled view does not keep the previous item's colour.
            image.background = null
        }
        image.setOnClickListener(onClick)
        // Set explicitly because a null listener does not by itself make the view non-clickable.
        image.isClickable = onClick != null
        Glide.with(image).load(url).into(image)
    }

    override fun unbind(holder: Holder) {
        // Cancels any pending load and releases the image before the view is reused.
        Glide.with(holder.image).clear(holder.image)
    }

    class Holder : EpoxyHolder() {
        lateinit var image: NetflixImageView

        override fun bindView(itemView: View) {
            image = itemView.findViewById<NetflixImageView>(R.id.image)!!
        }
    }
}
