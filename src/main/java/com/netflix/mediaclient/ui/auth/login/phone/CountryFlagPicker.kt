package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.netflix.nfgsdk.databinding.CountryFlagPickerBinding

/**
 * The flag beside the login field that opens the country selector.
 */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CountryFlagPickerBinding = CountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)
}
