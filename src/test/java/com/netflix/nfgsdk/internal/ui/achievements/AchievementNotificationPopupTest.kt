/*
 * Tests the achievement unlock popup and the notifier that feeds it. The show helper builds an
 * AchievementNotificationPopup on a set-up activity, records its three callbacks as strings in the
 * order they fire, and runs the main looper so the content view exists. A single achievement shows
 * its own title, several show one batched message, and a click reports the ids. After 3 s the view
 * is removed and the shown callback fires. The notifier test checks that unlocks reported twice
 * appear once each, on an activity resumed later, and that a click starts an activity with the
 * ids.
 */
package com.netflix.nfgsdk.internal.ui.achievements

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementState
import com.netflix.mediaclient.android.app.AppVisibility
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.ui.achievements.impl.AchievementsNotifierImpl
import com.netflix.nfgsdk.internal.ui.achievements.notification.popup.AchievementNotificationPopup
import java.lang.reflect.Proxy
import java.net.URL
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The unlock popup: one achievement gets its own view, several the batched one; it stays 3 s and a
 * click reports the ids.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementNotificationPopupTest {
    /**
     * A set-up activity gives the popup a window to attach to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * With no date the achievement is unlocked with a null date; the notifier test passes a date
     * for the later copy of the same unlock.
     */
    private fun achievement(id: String, title: String, unlockedDate: Date? = null) =
        Achievement(id, title, "desc", URL("https://example.com/$id.png"), AchievementState.Unlocked(unlockedDate, false))

    private fun show(achievements: List<Achievement>, events: MutableList<String>): ViewGroup {
        val popup = AchievementNotificationPopup(activity)
        popup.showAchievements(activity, achievements, { events += "showing $it" }, { events += "shown" }, { events += "click $it" })
        shadowOf(Looper.getMainLooper()).idle()
        return popup.contentView as ViewGroup
    }

    @Test
    fun aSingleUnlockShowsItsTitleForThreeSecondsAndAClickReportsIt() {
        val events = mutableListOf<String>()
        val container = show(listOf(achievement("first-win", "First win")), events)

        val view = container.getChildAt(0)
        assertEquals("First win", view.findViewById<TextView>(R.id.title)!!.text)
        assertEquals("Achievement unlocked", view.findViewById<TextView>(R.id.desc)!!.text)
        view.performClick()
        // Advancing 3 s runs the dismissal, which empties the container and only then sends
        // "shown", after the click event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(listOf("showing [first-win]", "click [first-win]", "shown"), events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun severalUnlocksShowTheBatchedView() {
        val events = mutableListOf<String>()
        val container = show(listOf(achievement("a", "A"), achievement("b", "B")), events)

        val view = container.getChildAt(0)
        assertEquals("You unlocked new achievements", view.findViewById<TextView>(R.id.title)!!.text)
        view.performClick()
        assertTrue("click [a, b]" in events)
    }

    @Test
    fun theNotifierKeepsUnlocksOncePerAchievementUntilAnActivityResumes() {
        // Every AppVisibility method of this proxy returns null; the popup appears only after
        // another activity is set up.
        val noActivity = Proxy.newProxyInstance(AppVisibility::class.java.classLoader, arrayOf(AppVisibility::class.java)) { _, _, _ -> null } as AppVisibility
        val notifier = AchievementsNotifierImpl()
        notifier.start(activity, noActivity)

        // Each unlock is seen twice: at the local unlock and after the server's answer.
        notifier.update(listOf(achievement("collector", "Collector"), achievement("secret", "Secret")))
        // The second copies differ only by their unlock date, yet the popup later reports each id
        // once.
        notifier.update(listOf(achievement("collector", "Collector", Date(1)), achievement("secret", "Secret", Date(1))))
        val resumed = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Idling 500 ms gives the notifier time to show the held unlocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // latestPopupWindow is the last popup shown in the app, here the notifier's batched one.
        val view = (shadowOf(activity.application).latestPopupWindow.contentView as ViewGroup).getChildAt(0)
        assertEquals("You unlocked new achievements", view.findViewById<TextView>(R.id.title)!!.text)
        view.performClick()
        // The click starts an activity from the resumed one, passing the ids in update order under
        // achievement_ids.
        assertEquals(listOf("collector", "secret"), shadowOf(resumed).nextStartedActivity.getStringArrayListExtra("achievement_ids"))
    }
}
