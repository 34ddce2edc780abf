/*
 * Drives the profiles gate activity the way the SDK launches it, then checks the result through
 * the test platform's user agent. open() signs in with no profile and asks SdkUiImpl to show the
 * gate. It takes the intent that call started on the application, builds the activity from that
 * intent with Robolectric, and waits for two ProfileView tiles in the root layout. Each test then
 * clicks a tile and checks whether the activity finishes and which profile guid the user agent
 * holds. The GameServerPath rule supplies the server whose signedIn flag the last test switches
 * off.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.DialogInterface
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import server.GameServerPath

/**
 * The profiles gate as the SDK opens it (showProfileGate) for a signed-in account without a
 * profile, driven through its tiles and the PIN dialog against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesGateActivityTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * Being lazy, the platform is first built in the test body, after the rule has been applied;
     * stop() builds it if a test never touched it.
     */
    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        tp.stop()
    }

    /** Opens the gate and waits for its tiles, by profile name. */
    private fun open(): Pair<ProfilesGateActivity, Map<String, ProfileView>> {
        // The order matters: a signed-in account with a null profile guid, then provide(), then
        // the gate request with the ssoTokenSignIn reason.
        tp.signIn(profileGuid = null)
        tp.provide()
        SdkUiImpl(tp.clientContext).showProfileGate(ProfileGateReason.ssoTokenSignIn)
        // The activity is built from the exact intent showProfileGate started, so whatever that
        // intent carries reaches the gate.
        val intent = shadowOf(tp.context as android.app.Application).nextStartedActivity
        val activity = Robolectric.buildActivity(ProfilesGateActivity::class.java, intent).setup().get()
        val root = activity.requireViewById<android.view.ViewGroup>(R.id.constraintLayoutRoot)
        // Tiles appear asynchronously, so this polls until exactly two ProfileView children sit in
        // the root; other child views are ignored.
        tp.await("profiles listed") { (0 until root.childCount).count { root.getChildAt(it) is ProfileView } == 2 }
        val tiles = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ProfileView>()
        // Tiles are keyed by their displayed name; two tiles with the same name would leave only
        // the last in the map.
        return activity to tiles.associateBy { it.profileName.text.toString() }
    }

    @Test
    fun pickingAProfileSelectsItAndClosesTheGate() {
        val (activity, tiles) = open()
        // Owner shows no lock, so a click on it selects the profile without a PIN dialog.
        assertEquals(View.GONE, tiles.getValue("Owner").pinLock.visibility)

        tiles.getValue("Owner").performClick()

        tp.await("gate closed") { activity.isFinishing }
        assertEquals("owner", tp.userAgent.currentProfile?.profileGuid)
    }

    @Test
    fun aLockedProfileAsksForItsPinAndOnlyTheRightOneSelectsIt() {
        val (activity, tiles) = open()
        val kid = tiles.getValue("Kid")
        assertEquals(View.VISIBLE, kid.pinLock.visibility)

        kid.performClick()
        // The dialog is found by the fragment tag ProfilePinDialogFragment_TAG; the wait ends only
        // once a fragment under that tag exists.
        tp.await("PIN dialog") { activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as ProfilePinDialogFragment).dialog!!
        val pin = dialog.requireViewById<TextView>(R.id.pin_input)

        // Only the text is set and nothing is submitted. A wrong PIN shows the error icon and the
        // pin_error message, and the current profile stays null.
        pin.text = "0000"
        tp.await("PIN error") { dialog.requireViewById<View>(R.id.pin_ic_input_error).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.pin_error), dialog.requireViewById<TextView>(R.id.pin_message).text.toString())
        assertEquals(null, tp.userAgent.currentProfile)

        // Replacing the text with the right PIN is enough to select the kid profile and finish the
        // gate.
        pin.text = "1234"
        tp.await("gate closed") { activity.isFinishing }
        assertEquals("kid", tp.userAgent.currentProfile?.profileGuid)
    }

    @Test
    fun aSwitchRefusedForTheSignInShowsALoginRequiredDialogWhoseButtonEndsTheApp() {
        val (activity, tiles) = open()
        // The server stops counting the account as signed in only after the tiles were listed, so
        // only the switch itself is refused.
        path.server.signedIn = false

        tiles.getValue("Owner").performClick()
        tp.await("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.error_title_login_required), dialog.requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // The dialog cannot be cancelled, so its positive button is the only way out.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs what the click posted before the finish and process kill are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing && ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(null, tp.userAgent.currentProfile)
    }
}
