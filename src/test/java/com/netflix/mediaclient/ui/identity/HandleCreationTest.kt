/*
 * Walks IdentityActivity from its intro cards through handle entry to a saved handle. Length and
 * character rules are checked the moment the text changes. A handle that passes them is sent to
 * the server after a debounce, and await steps the main looper forward by 100 ms per poll so the
 * debounce elapses and the answer is posted. The server's reservedHandles decides which handles
 * are taken, and its handles map shows what was saved for each profile.
 */
package com.netflix.mediaclient.ui.identity

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.logging.LoggingManager
import com.netflix.mediaclient.service.logging.backend.AndroidLoggingBackend
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServerPath
import java.time.Duration

/**
 * Handle creation against the server stand-in: the cards first, then a handle that breaks the
 * profile's rules, a taken one and an accepted one.
 */
@RunWith(RobolectricTestRunner::class)
class HandleCreationTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }
    /**
     * This is captured when the test instance is built, before LoggingManager.init installs its
     * own handler, and stop puts it back so later tests do not inherit that handler.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        tp.stop()
    }

    @Test
    fun aHandleIsCheckedAgainstTheRulesAndTheServerThenSet() {
        // CL starts as the SDK starts it, with the default settings (its debug records on): a
        // refused handle's record, which names a field in a hidden string, is reported as not written.
        LoggingManager.init(true, AndroidLoggingBackend(tp.context))
        tp.signIn()
        tp.provide()
        path.server.players.reservedHandles += "Taken1"
        val identity = Robolectric.buildActivity(IdentityActivity::class.java).setup().get()

        // A profile without a handle sees the cards first.
        identity.findViewById<View>(R.id.next_button)!!.performClick()
        identity.findViewById<View>(R.id.next_button)!!.performClick()
        identity.findViewById<View>(R.id.done_button)!!.performClick()
        val field = identity.findViewById<TextView>(R.id.handle_input_field)!!
        val layout = identity.findViewById<TextInputLayout>(R.id.handle_text_input_layout)!!
        val button = identity.findViewById<View>(R.id.handle_creation_button)!!

        // The errors for ab and bad_name appear without any wait, so these rules are applied
        // before the server is asked.
        field.text = "ab"
        assertEquals("Use at least 3 characters.", layout.error.toString())
        field.text = "bad_name"
        assertEquals("Use only letters and numbers.", layout.error.toString())
        field.text = "Taken1"
        await { layout.error != null }
        assertEquals("This handle is not available.", layout.error.toString())
        assertFalse(button.isEnabled)

        field.text = "Hero42"
        await { button.isEnabled }
        val helper = identity.findViewById<TextView>(R.id.handle_helper_text)!!
        assertEquals("This handle is available.", helper.text.toString())
        // A change clears what was said of the handle before.
        field.text = "Taken1"
        assertEquals("", helper.text.toString())
        await { layout.error != null }
        field.text = "Hero42"
        await { button.isEnabled }
        button.performClick()
        await { identity.isFinishing }
        // The accepted handle is stored under the signed-in profile id owner, and the activity
        // returns RESULT_OK to its caller.
        assertEquals("Hero42", path.server.players.handles["owner"])
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(identity).resultCode)
    }

    /** Lets the 300 ms debounce pass and the server answer. */
    private fun await(condition: () -> Boolean) = tp.await("handle screen") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }
}
