/*
 * Drives the handle form from an IdentityViewModel built through IdentityViewModelFactory over an
 * IdentityRepositoryImpl. Each edit runs onHandleChanged, which checks length and characters
 * locally and asks the view model for an availability check only when both pass. Answers arrive
 * through getUiEvents. onEvent enables the create button only for an Ok answer that matches the
 * current text. The create button sends setHandle, and its result either ends the activity with a
 * handle or shows the server's message.
 */
package com.netflix.mediaclient.ui.identity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.identity.IdentityViewModel.HandleCheckError
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.IdentityError

/**
 * The handle form: the profile's tile, the handle field checked as it is typed (first against the
 * profile's rules here, then for availability by the server), and the button that sets it.
 */
class IdentityFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can arrive later read
     * it through a null check and do nothing when there is no view.
     */
    private var binding: IdentityFragmentBinding? = null
    private lateinit var viewModel: IdentityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentityFragmentBinding.inflate(inflater, container!!).also { binding = it }
        // Scoped to this fragment, so a recreated view gets the same view model back.
        viewModel = ViewModelProvider(this, IdentityViewModelFactory(IdentityRepositoryImpl(requireContext())))
            .get(IdentityViewModel::class.java)
        binding.handleToolbar.setNavigationIcon(R.drawable.placeholder_close)
        binding.handleToolbar.setNavigationOnClickListener { (activity as? IdentityActivity)?.finishWithHandle(false) }
        // Stays disabled until an availability answer for the exact current text comes back Ok.
        binding.handleCreationButton.isEnabled = false
        binding.handleCreationButton.setOnClickListener {
            // Hides the button while the request runs, so it cannot be sent twice; the
            // SetHandleResult event brings the button back.
            showLoading(true)
            viewModel.setHandle(binding.handleInputField.text.toString())
        }
        binding.handleInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onHandleChanged(s.toString())
        })
        viewModel.getProfile().observe(viewLifecycleOwner) { profile ->
            binding.profileAvatar.profileName.text = profile.profileName
            binding.profileAvatar.profileHandle.text = profile.handle
            binding.profileAvatar.profileHandleContainer.visibility = if (profile.handle != null) View.VISIBLE else View.GONE
            // The counter restarts at zero each time a profile is emitted, without reading what
            // the field holds.
            binding.handleTextCounter.text = getString(R.string.handle_counter_format, 0, viewModel.maxLength)
        }
        viewModel.getUiEvents().observe(viewLifecycleOwner) { onEvent(it) }
        viewModel.fetchProfilesList()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The profile's rules are checked here; a handle that keeps them is sent for an availability
     * check.
     */
    private fun onHandleChanged(handle: String) {
        val binding = binding ?: return
        binding.handleCreationButton.isEnabled = false
        binding.handleHelperText.text = null
        binding.handleTextCounter.text = getString(R.string.handle_counter_format, handle.length, viewModel.maxLength)
        // The checks run in this order and the first failure wins. With a minLength of 3, for
        // instance, "a!" is reported as too short rather than as an invalid character.
        val error = when {
            handle.length < viewModel.minLength -> HandleCheckError.TOO_SHORT_COUNT
            handle.length > viewModel.maxLength -> HandleCheckError.MAX_COUNT_EXCEEDED
            !viewModel.regex.matches(handle) -> HandleCheckError.INVALID_CHAR
            else -> null
        }
        if (error != null) {
            // Cancelling the pending check stops an earlier answer from re-enabling the button for
            // text that now fails.
            viewModel.cancelHandleAvailabilityCheck()
            showError(error, null)
            return
        }
        // Passing the local checks only clears the message; the button stays off until the
        // server's answer arrives.
        showError(HandleCheckError.HIDE_ERROR, null)
        viewModel.checkHandleAvailability(handle)
    }

    private fun onEvent(event: IdentityViewModel.Event) {
        val binding = binding ?: return
        Log.d(TAG, "event $event")
        when (event) {
            is IdentityViewModel.Event.HandleAvailabilityResult -> {
                // An answer for an older text is dropped.
                if (event.handle != binding.handleInputField.text.toString()) return
                // Only an Ok status enables creation. A null status takes the else branch and is
                // shown as not available.
                if (event.status?.status == IdentityError.Ok) {
                    binding.handleHelperText.text = getString(R.string.handle_available)
                    binding.handleCreationButton.isEnabled = true
                } else {
                    // The server's localized alert text is preferred; without one, the generic
                    // not-available string is shown.
                    showError(HandleCheckError.NOT_AVAILABLE, event.status?.alert?.message?.localizedStringFields?.value)
                }
            }
            is IdentityViewModel.Event.SetHandleResult -> {
                // The spinner is hidden on either outcome before the status is read.
                showLoading(false)
                if (event.status?.status == IdentityError.Ok) {
                    (activity as? IdentityActivity)?.finishWithHandle(true)
                } else {
                    showError(HandleCheckError.NOT_AVAILABLE, event.status?.alert?.message?.localizedStringFields?.value)
                }
            }
            IdentityViewModel.Event.Loading -> showLoading(true)
            // The view model can end the flow itself, and the starting activity then sees that no
            // handle was set.
            IdentityViewModel.Event.Finish -> (activity as? IdentityActivity)?.finishWithHandle(false)
            // With no connection the field is disabled, so typing can no longer start new checks.
            IdentityViewModel.Event.Error -> {
                binding.handleTextInputLayout.error = getString(R.string.handle_error_no_connection)
                binding.handleInputField.isEnabled = false
            }
        }
    }

    private fun showError(error: HandleCheckError, serverMessage: String?) {
        val binding = binding ?: return
        binding.handleTextInputLayout.error = when (error) {
            HandleCheckError.HIDE_ERROR -> null
            HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_too_short, viewModel.minLength)
            HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_too_long, viewModel.maxLength)
            HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_char)
            HandleCheckError.NOT_AVAILABLE -> serverMessage ?: getString(R.string.handle_error_not_available)
        }
        // Every shown error also turns creation off, so an earlier Ok cannot outlive a new
        // failure.
        if (error != HandleCheckError.HIDE_ERROR) binding.handleCreationButton.isEnabled = false
    }

    private fun showLoading(loading: Boolean) {
        val binding = binding ?: return
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        binding.handleCreationButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        const val TAG = "IdentityFragment"
    }
}
