/*
 * Declares the screens and menu that the SDK's logic can call up. Each method names one
 * user-facing reaction: to a failed start, an expired offline token, an error status, a profile
 * choice, a sign-in or the games menu.
 */
package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The SDK's screens as the SDK's logic asks for them.
 */
interface SdkUiApi {
    /**
     * Called with the status that made SDK initialization fail.
     */
    fun onSdkInitFailed(status: Status)

    fun onOfflineTokenExpired(status: Status)

    fun launchErrorActivityForStatus(status: Status)

    /**
     * Shows the profile gate, for the reason given.
     */
    fun showProfileGate(reason: ProfileGateReason)

    fun showLoginPasswordUi()

    /**
     * Shows the games menu button over the activity at the given location (see
     * GamesMenuPopupWindow); the user agent is null while the SDK is not initialized.
     */
    fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int)

    /**
     * Removes the menu that createMenuView showed.
     */
    fun hideNetflixMenu()
}
