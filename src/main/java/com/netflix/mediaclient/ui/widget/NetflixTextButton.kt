/*
 * Turns the text view into a button at construction: it takes clicks and focus, and accessibility
 * reports it as a button.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.netflix.nfgsdk.R

/**
 * A text that acts as a button. Unless the layout gives it a background, it gets a
 * [NetflixButtonDrawable]: a rounded fill that ripples when pressed.
 */
class NetflixTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : NetflixTextView(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
        // The init block runs after the superclass has applied the layout's attributes, so a
        // background set there is kept, along with the layout's own gravity.
        if (background == null) {
            // Colours and corner radius come from the SDK's resources; by the attribute defaults
            // there is no border and the ripple is bounded.
            background = NetflixButtonDrawable(
                NetflixButtonAttributes(
                    buttonColor = ContextCompat.getColor(context, R.color.button_background),
                    rippleColor = ContextCompat.getColor(context, R.color.button_ripple),
                    cornerRadius = resources.getDimension(R.dimen.button_corner_radius)
                )
            )
            gravity = Gravity.CENTER
        }
    }

    // Announced as a button by accessibility services
    override fun getAccessibilityClassName(): CharSequence = android.widget.Button::class.java.name
}
