/*
 * Turns the outcome of a PIN-checked profile selection into one-time navigation events.
 * selectProfile passes the profile id and entered PIN to the repository, and the repository's
 * callback feeds handleProfileSelectionResponse. Success leads to the handle creation flow or to
 * Close, and failure leads to ShowError carrying the status. cancelPinSelection emits Cancelled
 * directly without touching the repository.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.start
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(
        private val repository: IProfilePinRepository
) : ViewModel() {

    val navigateTo = SingleLiveEvent<Event>()

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        if (status.isSuccess()) {
            // a selected profile may still have to go through handle creation
            if (profile != null && start.needsHandleCreation(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
                return
            }
            navigateTo.value = Event.Close
            return
        }
        // Every non-success status ends here, and the profile argument is ignored in that case.
        navigateTo.value = Event.ShowError(status)
    }

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(
                profile,
                enteredPin,
                { status, userProfile -> handleProfileSelectionResponse(status, userProfile) }
        )
    }

    sealed class Event {
        data class ShowError(val status: Status) : Event()
        object Close : Event()
        object Cancelled : Event()
        object Loading : Event()
        object NavigateToHandleCreationFlow : Event()
    }
}
