/*
 * Drives SdkAuthActivity through its login form while the server records each operation it
 * receives. open starts the platform and makes it the one the screens find. It then asks SdkUiImpl
 * for the password login screen and builds the activity from the intent Robolectric caught, so
 * every test starts from the screen exactly as the SDK launches it. submit sets both fields before
 * clicking, so validation and the request both use the values just set.
 */
package com.netflix.mediaclient.ui.auth

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.databinding.LoginFormBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GameServerPath

/**
 * The sign-in screen as the SDK opens it (showLoginPasswordUi), driven through its form against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SdkAuthActivityTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        tp.stop()
    }

    private fun open(): SdkAuthActivity {
        tp.start()
        tp.provide()
        SdkUiImpl(tp.clientContext).showLoginPasswordUi()
        // showLoginPasswordUi only queues a start on the application. The intent is read from that
        // queue and built into a running activity.
        val intent = shadowOf(tp.context as android.app.Application).nextStartedActivity
        return Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
    }

    private fun SdkAuthActivity.form() = LoginFormBinding.bind(requireViewById<View>(com.netflix.nfgsdk.R.id.login_form))

    private fun LoginFormBinding.submit(email: String, password: String) {
        loginEmail.setText(email)
        loginPassword.setText(password)
        loginActionButton.performClick()
    }

    @Test
    fun aGoodLoginSignsInAndClosesTheScreen() {
        val activity = open()
        activity.form().submit("player@example.com", "secret")

        tp.await("screen closed") { activity.isFinishing }
        assertTrue(tp.userAgent.isUserLoggedIn)
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndAWrongPasswordTheServersAnswer() {
        val activity = open()
        val form = activity.form()

        form.submit("", "")
        assertEquals(View.VISIBLE, form.emailInlineError.visibility)
        assertEquals(View.VISIBLE, form.passwordInlineError.visibility)
        // With an email entered but no password, only the password error remains visible.
        form.submit("player@example.com", "")
        assertEquals(View.GONE, form.emailInlineError.visibility)
        assertEquals(View.VISIBLE, form.passwordInlineError.visibility)
        // Both empty submissions were refused on the device: no NgpLogin request has reached the
        // server.
        assertEquals(0, path.server.received().count { it.operationName == "NgpLogin" })

        form.submit("player@example.com", "wrong")
        // The server's refusal arrives asynchronously. The inline error text then contains the
        // status code, which the next line checks against USER_SIGNIN_FAILURE_INCORRECT_PASSWORD's
        // value.
        tp.await("login error") { form.passwordInlineError.text.contains("Error code") }
        assertTrue(form.passwordInlineError.text.contains(com.netflix.mediaclient.StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD.value.toString()))
        assertTrue(!activity.isFinishing && !tp.userAgent.isUserLoggedIn)
    }

    @Test
    fun aPhoneNumberAsksForItsCountryWhichTheLoginSends() {
        val activity = open()
        val form = activity.form()
        // This entry is read as a phone number, which reveals the country picker; the picker's
        // country list loads asynchronously.
        form.loginEmail.setText("555 0100")
        assertEquals(View.VISIBLE, form.countryPicker.visibility)
        tp.await("countries") { form.countryPicker.countries.isNotEmpty() }

        form.countryPicker.performClick()
        val list = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(com.netflix.nfgsdk.R.id.recyclerView)
        // The dialog lists two rows. The row at index 1 is the United States entry, and clicking
        // it sets the picker's selectedCountry.
        tp.await("countries listed") { list.childCount == 2 }
        assertEquals("United States +1", list.getChildAt(1).let { it as TextView }.text.toString())
        list.getChildAt(1).performClick()
        assertEquals("US", form.countryPicker.selectedCountry?.code)

        form.submit("555 0100", "secret")
        // The login itself is refused. The test needs only the request it sent, whose credentials
        // must carry the chosen country code.
        tp.await("login refused") { path.server.received().any { it.operationName == "NgpLogin" } && form.passwordInlineError.visibility == View.VISIBLE }
        val credentials = path.server.received().first { it.operationName == "NgpLogin" }.variables.getAsJsonObject("credentials")
        assertEquals("US", credentials.get("countryCode").asString)
    }
}
