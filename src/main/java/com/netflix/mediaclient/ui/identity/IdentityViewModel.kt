/*
 * Loads the current profile with its handle rules, checks whether a typed handle is available, and
 * submits a chosen handle, sending each outcome to the UI as an Event through one LiveData.
 * fetchProfilesList sends the repository answer to handleResponse, which sets regex, minLength and
 * maxLength and then publishes the profile. setHandle relies on that profile, because its logging
 * session only starts once a profile is loaded. Both network paths run as coroutine jobs that wait
 * 300 ms first and replace the previous job. Each request is wrapped in a Logger session whose id
 * and action live in fields until the session ends, is cancelled or is replaced.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.IdentityError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * ViewModel for Identity Page.
 */
class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {
    companion object {
        const val TAG = "IdentityViewModel_TAG"
        /**
         * Accepts only Latin-script letters and digits, 3 to 16 characters, which matches
         * MIN_LENGTH and MAX_LENGTH below.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}$"
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
    }

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }

    sealed class Event {
        /**
         * Both result events carry the handle they were made for, and their status is null when
         * the repository returns none.
         */
        data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) : Event()
        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
        ) : Event()
        object Loading : Event()
        object Finish : Event()
        object Error : Event()
    }

    /**
     * Each id is non-null only while a Logger session is open, and each action belongs to the
     * session with the matching id.
     */
    private var editProfileSessionId: Long? = null
    private var editProfileAction: EditProfile? = null
    private var validateInputSessionId: Long? = null
    private var validateInputAction: ValidateInput? = null

    /**
     * These start at the defaults and are overwritten by handleResponse once a profile arrives.
     */
    var regex = Regex(FALLBACK_REGEX)
    var minLength = MIN_LENGTH
    var maxLength = MAX_LENGTH
    private var setHandleJob: Job? = null
    private var handleCheckJob: Job? = null
    private val send = MutableLiveData<Event>()
    private val profileData = MutableLiveData<UserProfile>()

    fun getProfile(): LiveData<UserProfile> = profileData
    fun getUiEvents(): LiveData<Event> = send

    fun fetchProfilesList() {
        repository.getProfilesList { status, list, profile -> handleResponse(status, list, profile) }
    }

    // Applies the profile's handle rules, falling back to the defaults when they are missing or invalid
    private fun handleResponse(status: Status?, list: List<UserProfile>?, profile: UserProfile?) {
        // Without connectivity the UI gets Error and the current rules stay unchanged. Any other
        // status with a null profile does nothing at all.
        if (Statuses.NO_CONNECTIVITY == status) {
            send.value = Event.Error
            return
        }
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            // Each bound falls back on its own, so a configuration with only maxLength 20 gives
            // the range 3 to 20.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            try {
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                // A pattern that fails to compile, such as "[", leaves regex at its previous
                // value, even though the two lengths above have already been updated.
                Log.e(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
            }
            // The profile is published after the rules are set, so observers reacting to it
            // already see the new limits.
            profileData.value = profile
        }
    }

    fun checkHandleAvailability(handle: String) {
        // This debounces typing. Calls at 0, 100 and 250 ms each cancel the previous job, so only
        // the last one reaches the repository, at about 550 ms.
        cancelHandleAvailabilityCheck()
        handleCheckJob = viewModelScope.launch {
            delay(300)
            // Netflix Internal CL
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(result)
            // If the job was cancelled while waiting for the request, its result is dropped, so an
            // answer for an older handle never reaches the UI.
            if (isActive) send.value = Event.HandleAvailabilityResult(handle, result)
        }
    }

    fun cancelHandleAvailabilityCheck() {
        // Netflix Internal CL
        endValidateInputCLSession(cancelled = true)
        handleCheckJob?.cancel()
    }

    fun setHandle(handle: String) {
        // Netflix Internal CL
        endEditProfileCLSession(null, true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            delay(300)
            // Netflix Internal CL
            startEditProfileCLSession(handle)
            val result = repository.setHandle(handle)
            // Netflix Internal CL
            endEditProfileCLSession(result)
            if (isActive) send.value = Event.SetHandleResult(handle, result)
        }
    }

    // Netflix Internal CL
    fun startValidateInputCLSession() {
        // Starting while a session is open cancels that session first, so at most one validation
        // session is tracked.
        if (validateInputSessionId != null) endValidateInputCLSession(cancelled = true)
        validateInputAction = ValidateInput(inputKind = InputKind.publicHandle)
        validateInputAction?.let {
            validateInputSessionId = Logger.startSession(it)
            Log.d(TAG, "startValidateInputCLSession $validateInputSessionId")
        }
    }

    // Netflix Internal CL
    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        cancelled: Boolean = false,
    ) {
        validateInputSessionId?.let {
            if (cancelled) {
                Logger.cancelSession(it)
                Log.d(TAG, "endValidateInputCLSession: cancelled")
            } else if (result?.status == IdentityError.Ok) {
                Logger.endSession(it)
                Log.d(TAG, "endValidateInputCLSession: OK")
            } else validateInputAction?.let { action ->
                val function = result?.alert?.errorCode ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.value().toString()
                Logger.endSession(ValidateInputRejected(action, function))
                Log.d(TAG, "endValidateInputCLSession: rejected $function")
            }
        }
        // These are cleared even when no session was open, so a later end call does nothing.
        validateInputSessionId = null
        validateInputAction = null
    }

    // Netflix Internal CL
    private fun startEditProfileCLSession(handle: String) {
        if (editProfileSessionId != null) endEditProfileCLSession(cancelled = true)
        // Without a loaded profile no edit session starts, and the matching end call then finds no
        // id and does nothing.
        profileData.value?.let {
            editProfileAction = EditProfile(
                advisoriesThatApplied = AppView.letsPlayButton,
                profileSettings = ProfileSettings(profileHandle = handle),
                targetGuid = it.profileGuid,
            )
            editProfileAction?.let { action ->
                editProfileSessionId = Logger.startSession(action)
                Log.d(TAG, "startEditProfileCLSession: $editProfileSessionId")
            }
        }
    }

    // Netflix Internal CL
    private fun endEditProfileCLSession(result: SetHandleRequest.Result? = null, cancelled: Boolean = false) {
        editProfileSessionId?.let {
            if (cancelled) {
                Logger.cancelSession(it)
                Log.d(TAG, "endEditProfileCLSession: cancelled")
            } else if (result?.status == IdentityError.Ok) {
                Logger.endSession(it)
                Log.d(TAG, "endEditProfileCLSession: OK")
            } else editProfileAction?.let { action ->
                val function = result?.alert?.errorCode
                Logger.endSession(ActionFailed(action, function))
                Log.d(TAG, "endEditProfileCLSession: action failed $function")
            }
            // Clearing happens only inside the let, which runs only when a session id exists.
            editProfileSessionId = null
            editProfileAction = null
        }
    }

    /**
     * Builds an alert that carries only the given error code, with every other field null.
     */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields =
            AlertFields(title = null, message = null, errorCode = errorCode, dismissAction = null, secondaryAction = null)

    override fun onCleared() {
        super.onCleared()
        // viewModelScope cancels the jobs, and any session they left open is closed as cancelled
        // here, so none stays open.
        endValidateInputCLSession(cancelled = true)
        endEditProfileCLSession(cancelled = true)
    }
}
