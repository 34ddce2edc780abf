/*
 * Inflates a static leaderboard card layout with no data binding. It keeps the view binding only
 * while the view exists, and sends accessibility focus to the card title on each resume.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialLeaderboardCardBinding

class InterstitialLeaderboardCardFragment: Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, the window in which onResume reads it.
     */
    private var binding: InterstitialLeaderboardCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inside apply, the name resolves to the class field because the local val is not visible
        // in its own initializer.
        val binding = InterstitialLeaderboardCardBinding.inflate(
            inflater,
            container
        ).apply { binding = this }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the old view hierarchy be collected once the view is
        // destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sends a focus event on each resume so accessibility services start reading at the card title.
        binding!!.leaderboardCardTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {
        /**
         * Fixed tag string that callers can use for this fragment.
         */
        val TAG = "InterstitialLeaderboardCardFragment_TAG"
    }
}
