/*
 * Hosts the profile gate and turns events from two view models into navigation, dialogs and
 * progress changes. On first creation it puts a ProfilesGateFragment under a fixed tag. It then
 * observes ProfilesGateViewModel for closing, handle creation, PIN prompts, loading and errors,
 * and ProfilePinViewModel for the PIN dialog's outcome. Fragments are found again only by string
 * tag, so each lookup tag must match the one used when that fragment was added or shown. The
 * profile list is refreshed on every resume, after an OK result for request 1001, after PIN errors
 * and cancellations, and from the retry actions of error dialogs.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.ErrorLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.msg.RevokePushConsentResponse
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {

    companion object {

        const val TAG = "ProfilesGateActivity"
        /**
         * The reason is stored by its enum name, so the extra holds a String rather than the enum
         * value.
         */
        const val EXTRA_REASON = "reason"

        /**
         * NEW_TASK lets a context that is not an activity start the gate; when reason is null, no
         * extra is added at all.
         */
        fun startProfilesGatesActivity(context: Context, reason: ProfileGateReason? = null) {
            val intent = Intent(context, ProfilesGateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            reason?.let { intent.putExtra(EXTRA_REASON, reason.name) }
            context.startActivity(intent)
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    /**
     * Both view models are assigned in onCreate. The lifecycle runs onCreate before onResume and
     * onActivityResult, which use viewModel.
     */
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 1001 is handled. OK reloads the profiles, while CANCELED only
            // hides the fragment spinner that ShowLoading may have turned on. Other result codes
            // and request codes are ignored.
            1001 -> when (resultCode) {
                RESULT_OK -> {
                    viewModel.refreshProfilesList()
                }
                RESULT_CANCELED -> {
                    // The lookup returns null if the fragment is not attached, and the type check
                    // guards against another fragment using the same tag; in either case nothing
                    // happens.
                    supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")?.let { fragment ->
                        if (fragment is ProfilesGateFragment) {
                            fragment.showProgress(false)
                        }
                    }
                }
            }
        }
    }


    override fun onBackPressed() {
        // Back navigation is disabled on the profile gate
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so the same view model, with its pending state,
        // survives recreation. Observing with the activity as owner ties event delivery to its
        // lifecycle.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        with(viewModel.navigateTo) {
            observe(this@ProfilesGateActivity) { event ->
                when (event) {
                    ProfilesGateViewModel.Event.Close -> {
                        finish()
                    }
                    is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                        Log.i(TAG, "showHandleCreationFlow and wait for activity result")
                        IdentityActivity.startIdentityCreationActivity(this@ProfilesGateActivity)
                    }
                    is ProfilesGateViewModel.Event.ShowPinDialog -> {
                        // The dialog is shown under the tag that the pinViewModel observer later
                        // uses to dismiss it, show its progress or pass it errors.
                        ProfilePinDialogFragment.newInstance(event.profile.profileGuid).show(supportFragmentManager, "ProfilePinDialogFragment_TAG")
                    }
                    is ProfilesGateViewModel.Event.ShowLoading -> {
                        supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilesGateFragment) {
                                fragment.showProgress(true)
                            }
                        }
                    }
                    is ProfilesGateViewModel.Event.ShowError -> {
                        // Hides progress as user is still on the same page
                        supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilesGateFragment) {
                                fragment.showProgress(false)
                            }
                        }
                        // Two status codes get fixed, non-cancelable dialogs built from resources;
                        // every other status falls through to a generic dialog.
                        val statusCode = event.status.statusCode
                        when (statusCode) {
                            StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                                // The description is the membership message, then a line break,
                                // then the formatted error code. The only way out is OK, which
                                // kills the app.
                                displayServiceAgentDialog(
                                    message = getString(R.string.error_title_login_required),
                                    description = getString(R.string.nflx_membership_changed_error) +
                                            StringUtils.LINE_SEPARATOR +
                                            getString(R.string.error_code, RevokePushConsentResponse.errorCodeOf(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)),
                                    buttonText = getString(R.string.label_ok),
                                    onButtonClick = { killApp(tag = "Log in required") },
                                    cancelable = false
                                )
                            }

                            StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                                // Two separators leave a blank line before the error code. The
                                // button logs out, and the link retries by reloading profiles.
                                displayServiceAgentDialog(
                                    message = getString(R.string.error_maturity_rating_title),
                                    description = getString(R.string.error_maturity_rating_message) +
                                            StringUtils.LINE_SEPARATOR +
                                            StringUtils.LINE_SEPARATOR +
                                            getString(R.string.error_code, RevokePushConsentResponse.errorCodeOf(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)),
                                    buttonText = getString(R.string.logout_confirmation_dialog_cta),
                                    onButtonClick = { viewModel.logout() },
                                    link = getString(R.string.error_cta_try_again),
                                    onLinkClick = { viewModel.refreshProfilesList() },
                                    cancelable = false
                                )
                            }
                            else -> {
                                // The event's localized message is used if present, otherwise the
                                // generic switch-profile error; the action reloads the list.
                                displayServiceAgentDialog(event.localizedMessage ?: getString(R.string.nflx_switch_profile_error), { viewModel.refreshProfilesList() }, true)
                            }
                        }
                        // Every ShowError is logged, whichever dialog branch ran.
                        ErrorLogger.logError(ErrorType.identity, event.status, true)
                    }
                }
            }
        }
        // The PIN view model uses its own factory but the same activity scope, so the dialog
        // fragment can reach this instance.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        with(pinViewModel.navigateTo) {
            observe(this@ProfilesGateActivity) { event ->
                when (event) {
                    // After dismissing the PIN dialog if it is found, the whole gate finishes too.
                    ProfilePinViewModel.Event.Close -> {
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilePinDialogFragment) {
                                fragment.dismiss()
                            }
                        }
                        finish()
                    }
                    ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                        // Identity creation starts first; the dialog is then dismissed, but the
                        // gate stays open underneath.
                        IdentityActivity.startIdentityCreationActivity(this@ProfilesGateActivity)
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilePinDialogFragment) {
                                fragment.dismiss()
                            }
                        }
                    }
                    is ProfilePinViewModel.Event.ShowError -> {
                        // The list is reloaded before the dialog shows the error for this status,
                        // so the gate reflects current profile state behind it.
                        viewModel.refreshProfilesList()
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilePinDialogFragment) {
                                fragment.handlePinError(event.status)
                            }
                        }
                    }
                    ProfilePinViewModel.Event.Loading -> {
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.let { fragment ->
                            if (fragment is ProfilePinDialogFragment) {
                                fragment.showProgress(true)
                            }
                        }
                    }
                    // Cancelling the PIN prompt just reloads the profiles.
                    ProfilePinViewModel.Event.Cancelled -> viewModel.refreshProfilesList()
                }
            }
        }
        // The observers are registered before the layout is set, but events reach them only once
        // the activity is started, after the fragment below exists.
        setContentView(R.layout.profiles_gate_activity)

        // On recreation the fragment manager restores the fragment under the same tag, so adding
        // it again would create a duplicate. commitNow adds it synchronously, so tag lookups can
        // find it straight away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ProfilesGateFragment.newInstance(),
                    "ProfilesGateFragment_TAG"
                )
                .commitNow()
        }
    }

    override fun onResume() {
        // The refresh runs on every resume, including the first one after onCreate and each return
        // from IdentityActivity or another screen.
        viewModel.refreshProfilesList()
        super.onResume()
    }
}
