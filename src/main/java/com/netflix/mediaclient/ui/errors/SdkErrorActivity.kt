/*
 * Shows a full-screen error for a Status carried in the intent's extras and offers two ways out.
 * startSdkErrorActivity packs the status into extras with StatusBundle, and onCreate unpacks it
 * and picks the message. The two buttons either close the screen or relaunch the host app's launch
 * activity in a fresh task.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msg.RevokePushConsentResponse
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.StatusBundle
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorFragmentBinding

/**
 * Tells the user that the SDK cannot go on, for the status it was started with: OK closes the
 * screen, try again starts the game again so the SDK starts over.
 */
class SdkErrorActivity : SdkBaseActivity() {
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SdkErrorFragmentBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content)!!)
        setContentView(binding.root)
        // When the extras hold no status, the status code falls back to StatusCode.UNKNOWN's
        // value, and that is the code the fallback message below reports.
        val status = StatusBundle.fromIntent(intent, StatusCode.UNKNOWN.value)
        Log.i(TAG, "onCreate $status")
        // The status's own text is used only when shouldShowMessage is set and displayMessage is
        // non-null. Otherwise the screen shows the generic message, a line separator, and the code
        // that RevokePushConsentResponse.errorCodeOf derives from the status code.
        binding.messageTextView.text = if (status.shouldShowMessage && status.displayMessage != null) {
            status.displayMessage
        } else {
            getString(R.string.error_message) + StringUtils.LINE_SEPARATOR + getString(R.string.error_code, RevokePushConsentResponse.errorCodeOf(status.statusCode))
        }
        binding.primaryActionButton.setOnClickListener {
            finish()
        }
        binding.secondaryActionButton.setOnClickListener {
            // NEW_TASK together with CLEAR_TASK drops the app's current task before the launch
            // activity starts. If the package has no launch intent, this step is skipped and the
            // screen only closes.
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(it)
            }
            finish()
        }
    }

    companion object {
        private const val TAG = "SdkErrorActivity"

        /**
         * NEW_TASK lets this start from a non-activity context; without a status the screen
         * shows an unknown error.
         */
        fun startSdkErrorActivity(context: Context, status: Status?) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            status?.let { intent.putExtras(StatusBundle.toBundle(it)) }
            context.startActivity(intent)
        }
    }
}
