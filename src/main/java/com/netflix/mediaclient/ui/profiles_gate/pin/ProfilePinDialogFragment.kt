/*
 * Builds an alert dialog around the PIN layout and watches the entry. When the entry reaches the
 * PIN length, it is locked under a progress bar and the guid and PIN go to the activity-scoped
 * view model. handlePinError, called from outside, unlocks and clears the entry for another try,
 * and cancelling the dialog is reported to the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding

/**
 * Asks for the PIN of a locked profile and selects the profile once four digits are entered.
 * It shares the activity's PIN view model, whose events the activity handles.
 */
class ProfilePinDialogFragment : DialogFragment() {
    private lateinit var binding: PinDialogBinding
    private lateinit var viewModel: ProfilePinViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = ViewModelProvider(requireActivity(), ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        binding = PinDialogBinding.inflate(layoutInflater, FrameLayout(requireContext()))
        // A missing argument gives an empty guid.
        val profileGuid = requireArguments().getString(ARG_PROFILE_GUID).orEmpty()
        binding.pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Fires on the exact length: typing the fourth digit sends 1234, while clearing
                // the field after an error brings the length to 0 and sends nothing.
                if (s != null && s.length == PIN_LENGTH) {
                    // The entry is disabled before the request, so no further digits arrive while
                    // it runs.
                    showProgress(true)
                    viewModel.selectProfile(profileGuid, s.toString())
                }
            }
        })
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.cancelPinSelection()
    }

    /**
     * The PIN was not accepted: the entry is cleared for another try and the reason shown.
     */
    fun handlePinError(status: Status) {
        showProgress(false)
        binding.pinInput.text.clear()
        binding.pinIcInputError.visibility = View.VISIBLE
        // The status's own message is shown when it has one, else the generic PIN error text.
        binding.pinMessage.text = status.displayMessage ?: getString(R.string.pin_error)
    }

    fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.pinInput.isEnabled = !show
        if (show) {
            // A new attempt hides the error icon left by the last refusal; hiding progress leaves
            // it as it is.
            binding.pinIcInputError.visibility = View.GONE
        }
    }

    companion object {
        private const val ARG_PROFILE_GUID = "profile_guid"
        private const val PIN_LENGTH = 4

        fun newInstance(profileGuid: String): ProfilePinDialogFragment = ProfilePinDialogFragment().apply {
            // The guid goes into the arguments, which the framework restores when it re-creates
            // the fragment.
            arguments = Bundle().apply { putString(ARG_PROFILE_GUID, profileGuid) }
        }
    }
}
