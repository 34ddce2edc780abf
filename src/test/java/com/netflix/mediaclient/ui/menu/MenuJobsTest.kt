/*
 * Tests the games menu: the GamesMenuPopupWindow placed over a bare game activity, MenuActivity
 * and what each of its entries starts, the account web page, the reopening of a hidden SDK screen,
 * and the visible and hidden events sent to the game. Each test signs in and provides the
 * TestPlatform so that screens built by Robolectric find it. The popup,
 * NetflixActivityStateManager and UiVisibilityManager keep state for the whole process. stop
 * therefore resets the popup, and some tests zero the managers' static fields by reflection before
 * counting anything. Started screens are read from Robolectric's started-activity queue rather
 * than run.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.ui.externallink.ExternalLinkActivity
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.UiVisibilityManager
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.EventManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GameServerPath
import java.time.Duration

/**
 * The games menu: its button over the game, the menu screen it opens with each entry, the web
 * pages, and the UI events the game hears, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        // GamesMenuPopupWindow keeps static state, and resetting it keeps a popup shown in one
        // test out of the next.
        GamesMenuPopupWindow.reset()
        tp.stop()
    }

    /** Signs in and makes the test's platform the one the screens find. */
    private fun signIn() {
        tp.signIn()
        tp.provide()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.nextStarted() = shadowOf(this).nextStartedActivity

    @Test
    fun accessButtonIsShownAtItsLocationHiddenAgainAndOpensTheMenu() {
        signIn()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = SdkUiImpl(tp.clientContext)

        // With location 2, the assertion below expects the popup's window gravity to be
        // Gravity.BOTTOM or Gravity.START.
        ui.createMenuView(tp.userAgent, game, 2)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as GamesMenuPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(Gravity.BOTTOM or Gravity.START, (popup.contentView.rootView.layoutParams as WindowManager.LayoutParams).gravity)
        // The popup header shows the signed-in profile's name.
        assertEquals("Owner", popup.binding.messageHeader.text.toString())
        // Clicking the popup's content starts MenuActivity from the game activity itself, so the
        // start is queued on the game, not on the application.
        popup.contentView.performClick()
        assertEquals(MenuActivity::class.java.name, game.nextStarted().component!!.className)

        ui.hideNetflixMenu()
        assertFalse(popup.isShowing)
    }

    @Test
    fun menuEntriesOpenWhatTheyAreFor() {
        signIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // The profile view fills in asynchronously, so its name is awaited before any of the
        // menu's texts are read.
        tp.await("menu filled") { menu.findViewById<ProfileView>(R.id.profile_view)!!.profileName.text.isNotEmpty() }
        assertEquals("Owner", menu.findViewById<ProfileView>(R.id.profile_view)!!.profileName.text.toString())
        val deviceId = tp.platform.agentProvider.getAgent(DeviceAuthAgent::class.java).getDeviceId()
        assertEquals("Device ID: $deviceId", menu.findViewById<TextView>(R.id.deviceEsn)!!.text.toString())
        assertEquals("User version: 0.11.5+331.0954a4ba", menu.findViewById<TextView>(R.id.ngpUserVer)!!.text.toString())
        assertEquals("App version: 1.0", menu.findViewById<TextView>(R.id.gameAppVersion)!!.text.toString())

        menu.click(R.id.manage_game_handle_button)
        val handle = shadowOf(menu).nextStartedActivityForResult
        assertEquals(IdentityActivity::class.java.name, handle.intent.component!!.className)
        // IdentityActivity is started for a result with request code 1001. The server's handle is
        // changed before the result is delivered, so the menu has to fetch again to show Hero42.
        assertEquals(1001, handle.requestCode)
        path.server.players.handles["owner"] = "Hero42"
        shadowOf(menu).receiveResult(handle.intent, Activity.RESULT_OK, null)
        tp.await("handle shown") { menu.findViewById<ProfileView>(R.id.profile_view)!!.profileHandle.text.toString() == "Hero42" }
        assertTrue(menu.findViewById<View>(R.id.manage_game_handle_button)!!.isEnabled)
        menu.click(R.id.help_settings)
        assertEquals("https://help.company.example?netflixsource=android&inapp=true", menu.nextStarted().getStringExtra(ExternalLinkActivity.EXTRA_URL))
        menu.click(R.id.community_guidelines_settings)
        assertTrue(menu.nextStarted().getStringExtra(ExternalLinkActivity.EXTRA_URL)!!.startsWith("https://help.company.example/communityguidelines?"))
        menu.click(R.id.achievement_count_group)
        assertEquals(AchievementsActivity::class.java.name, menu.nextStarted().component!!.className)
        menu.click(R.id.switch_profile_button)
        assertEquals(ProfilesGateActivity::class.java.name, menu.nextStarted().component!!.className)
        // Switching profile finishes the menu, so the sign-out check needs a second MenuActivity.
        assertTrue(menu.isFinishing)

        val second = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        second.click(R.id.signOutSetting)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tp.await("signed out") { second.isFinishing }
        assertFalse(path.server.signedIn)
        assertFalse(tp.userAgent.isUserLoggedIn)
    }

    @Test
    fun accountSettingsOpenSignedInWithTheAutoLoginToken() {
        signIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.click(R.id.account_settings)
        var started: android.content.Intent? = null
        // The web page is started asynchronously, so the queue is polled, and the lambda keeps the
        // first intent it finds.
        tp.await("web page started") { started = menu.nextStarted(); started != null }
        val url = started!!.getStringExtra(ExternalLinkActivity.EXTRA_URL)!!
        // single() requires that exactly one auto-login token was issued; it must belong to owner,
        // and the URL must carry it as nftoken.
        val token = path.server.autoLoginTokens.keys.single()
        assertEquals("owner", path.server.autoLoginTokens[token])
        assertTrue(url, url.startsWith("https://www.company.example/youraccountlite?") && url.contains("nftoken=$token"))

        val page = Robolectric.buildActivity(ExternalLinkActivity::class.java, started).setup().get()
        // ExternalLinkActivity loads the URL from EXTRA_URL into its WebView unchanged.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.externalWebView)!!).lastLoadedUrl)
    }

    @Test
    fun theLastHiddenSdkScreenReopensWhenTheGameStarts() {
        signIn()
        // The state manager is the process's: the counts other tests left are cleared.
        (NetflixActivityStateManager::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicInteger).set(0)
        NetflixActivityStateManager::class.java.getDeclaredField("shouldRestore").apply { isAccessible = true }.setBoolean(null, true)
        // The menu is paused and stopped but not destroyed, which leaves it as the last hidden SDK
        // screen.
        Robolectric.buildActivity(MenuActivity::class.java).setup().pause().stop()

        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starting any activity afterwards brings the hidden screen back: the game's first queued
        // start is MenuActivity.
        assertEquals(MenuActivity::class.java.name, game.nextStarted().component!!.className)
    }

    @Test
    fun netflixUiVisibleAndHiddenReachTheGame() {
        signIn()
        // The count of shown SDK screens is the process's: other tests' screens are left out.
        UiVisibilityManager::class.java.getDeclaredField("activityCounter").apply { isAccessible = true }.setInt(null, 0)
        UiVisibilityManager::class.java.getDeclaredField("lastNotifiedVisible").apply { isAccessible = true }.setBoolean(null, false)
        val events = mutableListOf<String>()
        EventManager(tp.platform).addHandler(object : NetflixSdkEventHandler {
            override fun onNetflixUiVisible() {
                events += "visible"
            }

            override fun onNetflixUiHidden() {
                events += "hidden"
            }

            // This callback records nothing; only the two visibility callbacks add to events.
            override fun onUserStateChange(state: NetflixSdkState) {}
        })
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        // The visible event arrives during setup itself, with no looper idling.
        assertEquals(listOf("visible"), events)
        menu.pause().stop()
        // The hidden event is checked only after 500 ms of main-looper time, which covers any
        // delayed post between stop and the notification.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("visible", "hidden"), events)
    }
}
