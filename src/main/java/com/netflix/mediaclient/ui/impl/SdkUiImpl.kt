/*
 * Carries out the SDK's UI requests for one PlatformClientContext. Each method logs the request
 * and opens the matching screen with that context. The error, profile gate and sign-in screens
 * start as activities. The menu button is a popup over the game's activity, shown and removed
 * through GamesMenuPopupWindow's shared state.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The SDK's screens, opened for the platform context that owns this object.
 */
class SdkUiImpl(private val clientContext: PlatformClientContext) : SdkUiApi {
    /**
     * Init failure, an expired offline token and a plain error status all open the same error
     * screen; only the log text differs.
     */
    override fun onSdkInitFailed(status: Status) {
        Log.info(TAG, "onSdkInitFailed $status")
        SdkErrorActivity.startSdkErrorActivity(clientContext.context, status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        Log.info(TAG, "onOfflineTokenExpired $status")
        SdkErrorActivity.startSdkErrorActivity(clientContext.context, status)
    }

    override fun launchErrorActivityForStatus(status: Status) {
        Log.info(TAG, "launchErrorActivityForStatus $status")
        SdkErrorActivity.startSdkErrorActivity(clientContext.context, status)
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        Log.info(TAG, "showProfileGate $reason")
        ProfilesGateActivity.startProfilesGatesActivity(clientContext.context, reason)
    }

    override fun showLoginPasswordUi() {
        Log.info(TAG, "showLoginPasswordUi")
        SdkAuthActivity.startSdkAuthActivity(clientContext.context)
    }

    /**
     * A new call replaces any button already shown, because show dismisses the previous one first.
     */
    override fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int) {
        Log.info(TAG, "createMenuView $location")
        GamesMenuPopupWindow.show(userAgent, activity, location)
    }

    /**
     * Only the popup held by GamesMenuPopupWindow is dismissed; the activity itself stays.
     */
    override fun hideNetflixMenu() {
        Log.info(TAG, "hideNetflixMenu")
        GamesMenuPopupWindow.reset()
    }

    companion object {
        private const val TAG = "nf_sdkUi"
    }
}
