/*
 * Lays the recaptcha notice's views into this vertical LinearLayout once, at construction, and
 * exposes their binding so that the login form can set the notice's text and link.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.netflix.nfgsdk.databinding.RecaptchaDisclaimerBinding

/**
 * The notice under the login form that the page is protected against bots, with its link.
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: RecaptchaDisclaimerBinding

    init {
        orientation = VERTICAL
        // The binding inflates its views into this layout, which must already be vertical for them
        // to stack.
        binding = RecaptchaDisclaimerBinding.inflate(LayoutInflater.from(context), this)
    }
}
