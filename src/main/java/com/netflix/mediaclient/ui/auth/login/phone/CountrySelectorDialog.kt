/*
 * Lists countries in a full-screen dialog for phone sign-in. When the current location is known,
 * the adapter shifts every country down one row to make room for it at the top, so every position
 * maps to a country through offset. Any row click passes that country to onSelected and then
 * dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CurrentLocationBinding
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The country selector over the whole screen: the current location first (when listed), then
 * every country with its phone prefix. Picking one hands it on and closes the selector.
 */
class CountrySelectorDialog(
    context: Context,
    private val countries: List<NgpLoginConfigurationQuery.Country>,
    private val currentLocation: NgpLoginConfigurationQuery.Country?,
    private val onSelected: (NgpLoginConfigurationQuery.Country) -> Unit
) : AppCompatDialog(context, R.style.Theme_NetflixSdk_NoActionBar) {

    init {
        // The content is built once, at construction, and the dialog shows it from then on.
        val binding = DialogCountrySelectorTakeoverBinding.inflate(LayoutInflater.from(context), FrameLayout(context))
        binding.toolbar.setTitle(R.string.country_selector_title)
        binding.toolbar.setNavigationIcon(R.drawable.placeholder_close)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = Adapter()
        setContentView(binding.root)
    }

    /**
     * For example, name "France" with prefix "+33" gives "France +33". Without a name the code is
     * used, and a null prefix is left out by listOfNotNull.
     */
    private fun label(country: NgpLoginConfigurationQuery.Country) =
        listOfNotNull(country.name?.value ?: country.code, country.phoneCodePrefix).joinToString(" ")

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Is 1 when the current location gets the first row, and 0 otherwise.
        private val offset = if (currentLocation != null) 1 else 0

        // For example, 5 countries with a current location make 6 rows.
        override fun getItemCount(): Int = countries.size + offset

        override fun getItemViewType(position: Int): Int = if (position < offset) CURRENT_LOCATION else COUNTRY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == CURRENT_LOCATION) {
                LayoutInflater.from(parent.context).inflate(R.layout.current_location, parent, false)
            } else {
                val padding = parent.resources.getDimensionPixelSize(R.dimen.screen_padding)
                TextView(parent.context).apply {
                    setPadding(padding, padding, padding, padding)
                    setTextAppearance(R.style.NetflixSdk_Title)
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position < offset can only hold when offset is 1, that is, when currentLocation is
            // non-null. Country rows subtract the offset: position 3 with offset 1 shows
            // countries[2]. The current location also appears again in the full list.
            val country = if (position < offset) currentLocation!! else countries[position - offset]
            val view: View = holder.itemView
            // The current-location row uses its inflated layout. Country rows are the plain
            // TextViews made in onCreateViewHolder.
            if (position < offset) {
                CurrentLocationBinding.bind(view).text.text = label(country)
            } else {
                (view as TextView).text = label(country)
            }
            view.setOnClickListener {
                onSelected(country)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The two view types that the adapter switches on: the current-location row and the
         * country rows.
         */
        private const val CURRENT_LOCATION = 0
        private const val COUNTRY = 1
    }
}
