/*
 * Draws one achievement card into its holder's views. The model's fields are set through the
 * generated setters and read in bind. The holder finds the card's views once per item view, and
 * bind then writes text, visibility, background, elevation and the list title's width from the
 * fields.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/**
 * One achievement's card on the achievements screen: its title, description and status, on the
 * given background; the first card of a list may carry the list's title beside it, or keep its
 * space. AchievementCardModel_ adds the setters and the change tracking.
 */
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    var url: String? = null
    var title: String? = null
    var description: String? = null
    var statusText: String? = null
    /**
     * Zero means no background is set, and the layout's own stays.
     */
    var backgroundResId: Int = 0
    /**
     * Null means the card has no list title. reserveListTitleSpace then decides whether the
     * title's space is kept.
     */
    var listTitleResId: Int? = null
    var listTitleAbsoluteWidth: Int = 0
    var reserveListTitleSpace: Boolean = false
    var showGlowShadow: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.achievement_card

    override fun bind(holder: Holder) {
        holder.title.text = title
        holder.description.text = description
        holder.status.text = statusText
        // A null status hides the line completely, so it takes up no space.
        holder.status.visibility = if (statusText == null) View.GONE else View.VISIBLE
        if (backgroundResId != 0) {
            holder.card.setBackgroundResource(backgroundResId)
        }
        // The glow is an elevation of 8dp. At a density of 2.0 that gives a 16px shadow; without
        // the glow the elevation is zero.
        holder.card.elevation = if (showGlowShadow) holder.card.resources.displayMetrics.density * 8 else 0f
        val listTitle = listTitleResId
        // A title shows when set. Otherwise reserveListTitleSpace makes it INVISIBLE, so the cards
        // still line up with a titled first card, or it is GONE.
        holder.listTitle.visibility = when {
            listTitle != null -> View.VISIBLE
            reserveListTitleSpace -> View.INVISIBLE
            else -> View.GONE
        }
        listTitle?.let { holder.listTitle.setText(it) }
        // The width is applied only when positive. Zero leaves the layout's width unchanged.
        if (listTitleAbsoluteWidth > 0) {
            holder.listTitle.layoutParams = holder.listTitle.layoutParams.apply { width = listTitleAbsoluteWidth }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var card: View
        lateinit var listTitle: TextView
        lateinit var title: TextView
        lateinit var description: TextView
        lateinit var status: TextView

        override fun bindView(itemView: View) {
            // The !! makes binding fail at once if the layout lacks one of these ids.
            card = itemView.findViewById<View>(R.id.achievement_card)!!
            listTitle = itemView.findViewById<TextView>(R.id.list_title)!!
            title = itemView.findViewById<TextView>(R.id.title)!!
            description = itemView.findViewById<TextView>(R.id.desc)!!
            status = itemView.findViewById<TextView>(R.id.status)!!
        }
    }
}
