/*
 * Pages three card fragments in a ViewPager2 linked to a TabLayout, and keeps the back, next and
 * done buttons in step with the current page. Done and close both hand control back to
 * IdentityActivity: done swaps in the handle form, and close ends the flow with no handle.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.nfgsdk.databinding.InterstitialViewpagerLayoutBinding

/**
 * The cards shown before a first handle is made (handle, leaderboard, social), paged with back
 * and next; done goes on to the handle form, close leaves the flow.
 */
class InterstitialFragment : Fragment() {
    private var binding: InterstitialViewpagerLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InterstitialViewpagerLayoutBinding.inflate(inflater, container!!).also { binding = it }
        // Constructor references, so every call builds a new card, since the adapter needs a fresh
        // fragment for each position it creates.
        val cards = listOf(::InterstitialHandleCardFragment, ::InterstitialLeaderboardCardFragment, ::InterstitialSocialCardFragment)
        binding.interstitialPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = cards.size
            override fun createFragment(position: Int): Fragment = cards[position]()
        }
        // The empty configurer gives the tabs no text; they only mark which page is showing.
        TabLayoutMediator(binding.interstitialTabLayout, binding.interstitialPager) { _, _ -> }.attach()
        binding.interstitialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three cards, page 0 hides back but keeps its space, page 1 shows back and
                // next, and page 2 replaces next with done.
                val last = position == cards.size - 1
                binding.backButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
                binding.nextButton.visibility = if (last) View.GONE else View.VISIBLE
                binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
            }
        })
        // Back is hidden on the first page and next on the last, so these steps keep the index
        // between 0 and the last page.
        binding.backButton.setOnClickListener { binding.interstitialPager.currentItem -= 1 }
        binding.nextButton.setOnClickListener { binding.interstitialPager.currentItem += 1 }
        binding.doneButton.setOnClickListener { (activity as? IdentityActivity)?.showHandleForm() }
        binding.closeButton.setOnClickListener { (activity as? IdentityActivity)?.finishWithHandle(false) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "InterstitialFragment"
    }
}
