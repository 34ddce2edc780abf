/*
 * Inflates a static social card layout and sets no content from code. Its view binding lives only
 * from onCreateView to onDestroyView, and on each resume it sends accessibility focus to the card
 * title.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialSocialCardBinding

class InterstitialSocialCardFragment: Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the view exists.
     */
    private var binding: InterstitialSocialCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The apply block stores the binding in the class field, because the local val is not yet
        // visible there.
        val binding = InterstitialSocialCardBinding.inflate(
            inflater,
            container
        ).apply { binding = this }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sends a focus event on each resume so accessibility services start reading at the card title.
        binding!!.socialCardTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        /**
         * Fixed tag string that callers can use for this fragment.
         */
        val TAG = "InterstitialSocialCardFragment_TAG"
    }
}
