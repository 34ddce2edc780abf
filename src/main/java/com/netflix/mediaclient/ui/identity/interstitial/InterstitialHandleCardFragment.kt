/*
 * Shows a fixed sample profile card: a set avatar image, display name and handle, with the handle
 * row made visible. It keeps the view binding only between onCreateView and onDestroyView. On each
 * resume it sends accessibility focus to the card title.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialHandleCardBinding

class InterstitialHandleCardFragment: Fragment() {
    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var binding: InterstitialHandleCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local val is not yet in scope inside its own initializer, so the assignment in apply
        // sets the class field; later lines in this method read the local.
        val binding = InterstitialHandleCardBinding.inflate(
            inflater,
            container
        ).apply { binding = this }

        binding.profileAvatar.apply {
            avatar.setImageResource(R.drawable.super_gal)
            profileName.text = getString(R.string.intersititial_handle_card_profile_name)
            profileHandle.text = getString(R.string.handle_example_sassycat)
            profileHandleContainer.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the card title each time the fragment resumes; the !! assumes
        // the view exists, which holds between onCreateView and onDestroyView.
        binding!!.handleCardTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        /**
         * Fixed tag string that callers can use for this fragment.
         */
        val TAG = "InterstitialHandleCardFragment_TAG"
    }
}
