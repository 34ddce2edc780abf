/*
 * Shows the flag for the selected country beside the login field. The country list is filled from
 * the login configuration, and the first time it arrives it preselects the device locale's
 * country. A click opens the country selector over the same list, and the choice made there
 * becomes selectedCountry, which also sets the flag's content description.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.netflix.nfgsdk.databinding.CountryFlagPickerBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.Locale

/**
 * The flag beside the login field when a phone number is entered: it shows the chosen country
 * and opens the country selector over the countries of the login configuration.
 */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: CountryFlagPickerBinding = CountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Preselects only while nothing is chosen, so a later list keeps the user's pick. If the
     * locale's country is not listed, the selection stays null until a later list contains it.
     */
    var countries: List<NgpLoginConfigurationQuery.Country> = emptyList()
        set(value) {
            field = value
            if (selectedCountry == null) {
                selectedCountry = currentLocation()
            }
        }

    var selectedCountry: NgpLoginConfigurationQuery.Country? = null
        set(value) {
            field = value
            // The description is the country name, or its code when there is no name, or null when
            // no country is selected.
            binding.flagImage.contentDescription = value?.name?.value ?: value?.code
        }

    init {
        setOnClickListener {
            // A new selector is built on each click, with the current list and location.
            CountrySelectorDialog(context, countries, currentLocation()) { selectedCountry = it }.show()
        }
    }

    /** The country of the device's locale, when the configuration lists it. */
    fun currentLocation(): NgpLoginConfigurationQuery.Country? =
        countries.firstOrNull { it.code.equals(Locale.getDefault().country, ignoreCase = true) }
}
