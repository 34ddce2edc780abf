/*
 * Creates the gate's view model over a new ProfilesGateRepositoryImpl.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the gate's view model over the repository that waits for the user agent.
 */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    /**
     * The requested class is not checked; the cast holds only when ProfilesGateViewModel is asked
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
}
