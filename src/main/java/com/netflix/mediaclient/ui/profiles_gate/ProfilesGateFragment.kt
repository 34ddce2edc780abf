/*
 * Shows one tile per profile and rebuilds them each time the activity-scoped view model publishes
 * a new list. The tiles are added to the binding's constraint layout and registered with its flow
 * helper by generated id, and a tap forwards the profile to the view model. The tiles are kept so
 * the next update and showProgress can reach them; they are dropped with the binding when the view
 * goes.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.databinding.ProfilesGateLayoutBinding

/**
 * The profile tiles of the gate, laid out by the layout's flow; a tap hands the profile to the
 * activity's view model.
 */
class ProfilesGateFragment : Fragment() {
    private var binding: ProfilesGateLayoutBinding? = null
    private val tiles = mutableListOf<ProfileView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = ProfilesGateLayoutBinding.inflate(inflater, container)
        binding = layout
        return layout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the activity and this fragment share one view model and its
        // events.
        val viewModel = ViewModelProvider(requireActivity(), ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        viewModel.profiles.observe(viewLifecycleOwner) { profiles -> showProfiles(profiles, viewModel) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tiles.clear()
        binding = null
    }

    private fun showProfiles(profiles: List<UserProfile>, viewModel: ProfilesGateViewModel) {
        // A list published after the view is destroyed finds no binding and is ignored.
        val layout = binding ?: return
        // Old tiles come out first; otherwise each update would add a second set.
        tiles.forEach { layout.constraintLayout.removeView(it) }
        tiles.clear()
        for (profile in profiles) {
            val tile = ProfileView(requireContext())
            tile.id = View.generateViewId()
            tile.profileName.text = profile.profileName
            tile.profileHandle.text = profile.handle
            // A null or empty handle hides its row instead of showing a blank one.
            tile.profileHandleContainer.visibility = if (profile.handle.isNullOrEmpty()) View.GONE else View.VISIBLE
            tile.pinLock.visibility = if (profile.isPinLocked) View.VISIBLE else View.GONE
            tile.contentDescription = profile.profileName
            tile.setOnClickListener { viewModel.onProfileSelected(profile) }
            layout.constraintLayout.addView(tile)
            tiles += tile
        }
        // The flow lays out only the ids it references, so this must follow the additions; an
        // empty profile list leaves it with none.
        layout.profilesFlow.referencedIds = tiles.map { it.id }.toIntArray()
    }

    /**
     * While a profile is being selected the tiles are dimmed and take no taps.
     */
    fun showProgress(show: Boolean) {
        tiles.forEach {
            it.isEnabled = !show
            it.alpha = if (show) 0.5f else 1f
        }
    }

    companion object {
        fun newInstance(): ProfilesGateFragment = ProfilesGateFragment()
    }
}
