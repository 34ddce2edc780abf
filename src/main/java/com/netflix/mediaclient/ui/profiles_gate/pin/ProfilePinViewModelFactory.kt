/*
 * Creates the PIN view model over a new ProfilePinRepository.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the PIN view model over the repository that selects through the user agent.
 */
class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    /**
     * The requested class is not checked; the cast holds only when ProfilePinViewModel is asked
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePinViewModel(ProfilePinRepository()) as T
}
