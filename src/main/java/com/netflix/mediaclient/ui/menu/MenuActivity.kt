/*
 * Hosts MenuFragment under the tag "MenuFragment" and passes activity results, back presses and
 * network changes to it. It also observes navigation events from a ProfilePinViewModel and turns
 * each one into calls on the ProfilePinDialogFragment found by tag, on the menu fragment, or into
 * starting or finishing an activity. Every lookup uses a safe cast, so an event that arrives while
 * the target fragment is absent does nothing.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

class MenuActivity : SdkBaseActivity() {
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName = NetflixActivityStateManager.NetflixActivityName.MenuActivity
    /**
     * Assigned at the start of onCreate, before any callback reads it.
     */
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled. RESULT_OK refreshes the fragment after a handle
        // update, RESULT_CANCELED only hides its loading screen, and any other result code is
        // ignored.
        if (requestCode == 1001) {
           val fragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
            when(resultCode) {
               RESULT_OK -> {
                   fragment?.onHandleUpdated()
               }
               RESULT_CANCELED -> {
                   fragment?.hideLoadingScreen()
               }
           }
       }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
        // The fragment is notified before super runs, because super may finish the activity.
        fragment?.onActivityBackPressed()
        super.onBackPressed()
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        val fragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
        fragment?.onNetworkChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory-built ViewModel is scoped to this activity, so it and its event stream
        // outlive configuration changes.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        // Observing with this activity as owner means events are delivered only while the activity
        // is at least started.
        pinViewModel.navigateTo.observe(this) {
            when (it) {
                ProfilePinViewModel.Event.Close -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                    // The open dialog is dismissed before the activity itself finishes.
                    finish()
                }
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    // Starts the identity flow, then dismisses the PIN dialog while this activity
                    // stays open.
                    IdentityActivity.startIdentityCreationActivity(this)
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                }
                is ProfilePinViewModel.Event.ShowError -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.handlePinError(it.status)
                }
                ProfilePinViewModel.Event.Loading -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.showProgress(true)
                }
                // A cancelled PIN entry makes the menu fetch its profile list again.
                ProfilePinViewModel.Event.Cancelled -> {
                    (supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment)?.fetchProfilesList()
                }
            }
        }
        setContentView(R.layout.menu_activity)
        // After recreation the FragmentManager restores MenuFragment itself, so adding it only on
        // a first launch avoids a duplicate.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment at once, so tag lookups in later callbacks can find
            // it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment.newInstance(), "MenuFragment")
                .commitNow()
        }
    }

    companion object {
        fun startMenuSettingsActivity(context: Context) {
           context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }
}
