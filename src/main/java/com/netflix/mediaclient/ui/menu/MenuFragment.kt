/*
 * Builds the menu screen and routes each entry to another screen or action. Data comes from a
 * MenuRepository: the profile through fetchProfilesList and showProfile, the versions and device
 * value when the view is created, and a token for the account page. Achievement counts come from a
 * flow collected in a MainScope. The public methods let the host refresh the profile after a
 * handle change or a network change. Both the scope and the repository live until onDestroy.
 */
package com.netflix.mediaclient.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.externallink.ExternalLinkActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.WebUrls
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The menu: the current profile's tile, switching profile, the handle, the account, help and
 * community pages, signing out, and what the device and the app are.
 */
class MenuFragment : Fragment() {
    /**
     * Null outside the view's lifetime; the asynchronous callbacks below read it with safe calls.
     */
    private var binding: MenuFragmentBinding? = null
    private val repository: MenuRepository = MenuRepositoryImpl()
    /**
     * A main-thread scope tied to the fragment rather than to its view, and cancelled in
     * onDestroy.
     */
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MenuFragmentBinding.inflate(inflater, container!!).also { binding = it }
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.switchProfileButton.setOnClickListener {
            ProfilesGateActivity.startProfilesGatesActivity(requireContext())
            // The menu activity closes once the profile gate has been started, so going back does
            // not land here again.
            requireActivity().finish()
        }
        binding.manageGameHandleButton.setOnClickListener {
            // The menu and the handle button stay disabled until hideLoadingScreen runs, which
            // onHandleUpdated calls after its refresh.
            showLoadingScreen()
            IdentityActivity.startIdentityCreationActivity(requireActivity())
        }
        binding.accountSettings.setOnClickListener {
            // The account page opens signed in with the auto-login token, when one is had.
            scope.launch {
                // Launched in the scope so the token call can suspend without blocking the click.
                val token = repository.createAutoLoginToken()
                openWebPage(WebUrls.buildUrl(WebUrls.accountLiteUrl(requireContext()), token?.value, inApp = true))
            }
        }
        binding.helpSettings.setOnClickListener { openWebPage(WebUrls.buildUrl(HELP_URL, inApp = true)) }
        binding.communityGuidelinesSettings.setOnClickListener { openWebPage(WebUrls.buildUrl(COMMUNITY_GUIDELINES_URL, inApp = true)) }
        binding.signOutSetting.setOnClickListener { confirmSignOut() }
        // The achievements card: the unlocked and total counts; it opens the achievements screen.
        binding.achievementCountGroup.root.setOnClickListener {
            // An empty list is passed; the card itself holds no achievements.
            AchievementsActivity.startAchievementsActivity(requireContext(), emptyList())
        }
        scope.launch {
            // The flow can emit after the view is gone, so the text is set through the nullable
            // binding. Collection stops only when the scope is cancelled.
            AchievementsRepoProvider.achievementsRepo.observeCount().collect { count ->
                this@MenuFragment.binding?.achievementCountGroup?.achievementCount?.text =
                    getString(R.string.achievement_count_format, count.unlockedCount(), count.totalCount())
            }
        }
        binding.aboutDevice.gameAppVersion.text = getString(R.string.about_app_version_format, repository.getGameAppVersion(requireContext()))
        binding.aboutDevice.ngpUserVer.text = getString(R.string.about_user_version_format, repository.getNgpUserVersion())
        // The value arrives through a callback that can come after onDestroyView, so it also goes
        // through the nullable binding.
        repository.getEsn { esn -> this.binding?.aboutDevice?.deviceEsn?.text = getString(R.string.about_device_esn_format, esn) }
        fetchProfilesList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the achievement collection and any token launch still running, then clears the
        // repository.
        scope.cancel()
        repository.clear()
    }

    fun fetchProfilesList() {
        // The status is only logged; whatever profile comes back is shown, null included.
        repository.getProfilesList { status, _, profile ->
            Log.d(TAG, "getProfilesList $status")
            showProfile(profile)
        }
    }

    private fun showProfile(profile: UserProfile?) {
        // A null profile blanks the name and hides both the handle and the lock.
        val profileView = binding?.profileView ?: return
        profileView.profileName.text = profile?.profileName
        profileView.profileHandle.text = profile?.handle
        profileView.profileHandleContainer.visibility = if (profile?.handle != null) View.VISIBLE else View.GONE
        profileView.pinLock.visibility = if (profile?.isPinLocked == true) View.VISIBLE else View.GONE
    }

    /** The handle was set: the profiles are read again from the server to show it. */
    fun onHandleUpdated() {
        // The controls are re-enabled and the profile is read again only after the refresh ends,
        // so the tile shows the new handle.
        repository.refreshProfiles { status ->
            Log.d(TAG, "refreshProfiles $status")
            hideLoadingScreen()
            fetchProfilesList()
        }
    }

    private fun showLoadingScreen() {
        binding?.menu?.isEnabled = false
        binding?.manageGameHandleButton?.isEnabled = false
    }

    fun hideLoadingScreen() {
        binding?.menu?.isEnabled = true
        binding?.manageGameHandleButton?.isEnabled = true
    }

    /**
     * Only logs; handling the back press is left to the activity.
     */
    fun onActivityBackPressed() {
        Log.d(TAG, "onActivityBackPressed")
    }

    fun onNetworkChange() {
        fetchProfilesList()
    }

    private fun openWebPage(url: String) {
        ExternalLinkActivity.startExternalLinkActivity(requireContext(), url)
    }

    private fun confirmSignOut() {
        // Nothing is signed out unless the positive button is pressed; cancel has a null listener,
        // so it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                repository.logout { status, _ ->
                    Log.d(TAG, "logout $status")
                    // Whatever the logout status, the menu activity is finished once logout
                    // answers.
                    activity?.finish()
                }
            }
            .show()
    }

    companion object {
        const val TAG = "MenuFragment"
        const val HELP_URL = "https://help.company.example"
        const val COMMUNITY_GUIDELINES_URL = "https://help.company.example/communityguidelines"

        fun newInstance(): MenuFragment = MenuFragment()
    }
}
