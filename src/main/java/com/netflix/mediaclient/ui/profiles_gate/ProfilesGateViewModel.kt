/*
 * Profile data comes in through the repository's callbacks and goes out through two LiveData
 * values: the profile list for the fragment and navigation events for the activity. Values set
 * from callbacks use postValue, which may be called from any thread.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.user.start
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

/**
 * The profiles to choose from, and what choosing one leads to: a locked profile asks for its
 * PIN, another is selected at once and the gate closes (or goes on to handle creation).
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {

    val navigateTo = SingleLiveEvent<Event>()

    private val profilesData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> get() = profilesData

    /**
     * The profiles are refreshed from the server, then read back; a failed refresh still shows
     * the profiles known.
     */
    fun refreshProfilesList() {
        repository.refreshProfiles { status ->
            Log.d(TAG, "refreshProfiles $status")
            // The refresh status is only logged; the list is read back either way, and a missing
            // list is published as empty.
            repository.getProfilesList { _, list -> profilesData.postValue(list.orEmpty()) }
        }
    }

    fun onProfileSelected(profile: UserProfile) {
        if (profile.isPinLocked) {
            // Set directly, so this must run on the main thread, as the fragment's tile click
            // does.
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        // An unlocked profile is selected with an empty PIN.
        repository.selectProfile(profile.profileGuid, "") { status, current, localizedMessage ->
            val result = status ?: Statuses.UNKNOWN
            navigateTo.postValue(
                when {
                    // Order matters: a failed status wins over the handle check, which needs the
                    // profile reported current; a null current profile simply closes the gate.
                    !result.isSuccess() -> Event.ShowError(result, localizedMessage)
                    current != null && start.needsHandleCreation(current) -> Event.NavigateToHandleFlow
                    else -> Event.Close
                }
            )
        }
    }

    fun logout() {
        repository.logout { status, error ->
            Log.d(TAG, "logout $status $error")
            // The gate closes whatever the logout's status.
            navigateTo.postValue(Event.Close)
        }
    }

    sealed class Event {
        object Close : Event()
        object NavigateToHandleFlow : Event()
        object ShowLoading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
    }

    companion object {
        private const val TAG = "ProfilesGateViewModel"
    }
}
