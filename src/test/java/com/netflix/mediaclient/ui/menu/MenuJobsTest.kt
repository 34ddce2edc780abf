package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.ui.impl.SdkUiImpl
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
import server.GameServerPath

/**
 * The games menu: its button over the game, and the menu screen it opens, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    @get:Rule
    val path = GameServerPath()

    private val tp by lazy { TestPlatform() }

    @After
    fun stop() {
        GamesMenuPopupWindow.reset()
        tp.stop()
    }

    @Test
    fun accessButtonIsShownAtItsLocationAndHiddenAgain() {
        val userAgent = tp.signIn()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = SdkUiImpl(tp.clientContext)

        ui.createMenuView(userAgent, game, 2)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as GamesMenuPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(Gravity.BOTTOM or Gravity.START, (popup.contentView.rootView.layoutParams as WindowManager.LayoutParams).gravity)
        assertEquals(userAgent.currentProfile!!.profileName, popup.binding.messageHeader.text.toString())

        ui.hideNetflixMenu()
        assertFalse(popup.isShowing)
    }
}
