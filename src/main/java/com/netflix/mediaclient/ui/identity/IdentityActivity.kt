/*
 * Hosts the handle flow in one container and swaps fragments with commitNow, so each change takes
 * effect immediately. onCreate reads the current profile from the repository, then shows either
 * the cards or the form. Both fragments call back into showHandleForm and finishWithHandle, and
 * the latter sets the result the starting activity receives.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialFragment
import com.netflix.nfgsdk.R

/**
 * Handle creation. A profile without a handle first sees the cards that tell what a handle is
 * for (InterstitialFragment), then the handle form (IdentityFragment). The activity that started
 * it gets RESULT_OK for request 1001 once a handle is set, RESULT_CANCELED when the user leaves.
 */
class IdentityActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        // Canceled is set up front, so leaving by back or close before a handle is set reports no
        // change.
        setResult(RESULT_CANCELED)
        // After recreation the fragment manager restores whichever fragment was shown, so the
        // choice between cards and form is made only on a fresh start.
        if (savedInstanceState == null) {
            // With no connection or no user agent the profile comes back null, and the cards are
            // shown.
            IdentityRepositoryImpl(this).getProfilesList { _, _, profile ->
                if (profile?.handle == null) showInterstitial() else showHandleForm()
            }
        }
    }

    private fun showInterstitial() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, InterstitialFragment(), InterstitialFragment.TAG)
            .commitNow()
    }

    fun showHandleForm() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, IdentityFragment(), IdentityFragment.TAG)
            .commitNow()
    }

    /** Ends the flow; the starter learns whether a handle was set. */
    fun finishWithHandle(handleSet: Boolean) {
        setResult(if (handleSet) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        const val REQUEST_CODE = 1001

        fun startIdentityCreationActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, IdentityActivity::class.java), REQUEST_CODE)
        }
    }
}
