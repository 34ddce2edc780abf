/*
 * Gives models the bare item view, and no lookups of child views.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * A holder that keeps the model's whole item view, for models that look up no child views.
 */
open class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }
}
