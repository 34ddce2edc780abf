/*
 * Opens SdkErrorActivity the way SdkUiImpl launches it for a status, and checks its texts and
 * buttons. The SdkUiImpl is built on a TestClientContext over the Robolectric application, with a
 * RecordingUi. Each show call queues an activity start on the application, and open builds the
 * activity from that queued intent.
 */
package com.netflix.mediaclient.ui.errors

import android.app.Application
import android.widget.TextView
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The error screen as the SDK opens it for a status: its text and its two actions.
 */
@RunWith(RobolectricTestRunner::class)
class SdkErrorActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val ui = SdkUiImpl(TestPlatform.TestClientContext(app, TestPlatform.RecordingUi()))

    private fun open(show: () -> Unit): SdkErrorActivity {
        show()
        // nextStartedActivity is the intent the show call just queued; it is null if that call
        // started nothing.
        return Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun SdkErrorActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun anExpiredOfflineTokenShowsItsCodeAndOkClosesTheScreen() {
        val activity = open { ui.onOfflineTokenExpired(Statuses.NGP_OFFLINE_TOKEN_EXPIRED) }

        assertEquals(activity.getString(R.string.error_title), activity.text(R.id.titleTextView))
        // The message must end with the error_code string filled in with
        // NGP_OFFLINE_TOKEN_EXPIRED's numeric value, so the code comes after any other text in the
        // message.
        assertTrue(activity.text(R.id.messageTextView).endsWith(activity.getString(R.string.error_code, StatusCode.NGP_OFFLINE_TOKEN_EXPIRED.value.toString())))
        activity.requireViewById<TextView>(R.id.primaryActionButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStatusWithAMessageShowsItAndTryAgainStartsTheGameOver() {
        // With setShouldShowMessage(true), the display message replaces the whole message text, as
        // the exact equality below requires.
        val status = NetflixStatus(StatusCode.NGP_LOGIN_UNKNOWN_ERROR).apply {
            setShouldShowMessage(true)
            setDisplayMessage("The server is busy.")
        }
        val activity = open { ui.launchErrorActivityForStatus(status) }

        assertEquals("The server is busy.", activity.text(R.id.messageTextView))
        activity.requireViewById<TextView>(R.id.secondaryActionButton).performClick()
        // The secondary action starts the activity class named here and finishes the error screen.
        assertEquals("com.daldaren.common.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
