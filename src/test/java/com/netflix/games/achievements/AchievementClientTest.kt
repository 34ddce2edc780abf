/*
 * Drives the achievement client end to end under Robolectric. A JUnit rule runs the game server,
 * each test defines three achievements on it (only the third is hidden), and the client comes from
 * AchievementClientFactory over a TestPlatform. Client calls answer through callbacks, so the
 * helpers block in tp.await until a result is set. Assertions then read both the client's results
 * and what the server received or stores per profile. After sign-in, the achievements database
 * holds the rows for profile "owner", which the offline, UI repository, screen and popup tests
 * read back.
 */
package com.netflix.games.achievements

import com.netflix.cl.Logger
import com.netflix.games.DefaultLogger
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementRepository
import com.netflix.games.achievements.db.AchievementType
import com.netflix.games.achievements.db.NotificationState
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementFilterOption
import com.netflix.games.achievements.uiInfra.api.models.AchievementState
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoImpl
import kotlinx.coroutines.flow.first
import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.R
import org.robolectric.Robolectric
import com.netflix.nfgsdk.internal.b.e.c.NotificationSourceObserver
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.runBlocking
import com.netflix.mediaclient.service.TestPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AchievementOperations
import server.GameServerPath

/**
 * The achievement client as AchievementClientFactory creates it over the platform, with the
 * achievements database and the game server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementClientTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * Built on first use in createClient, which runs inside the server rule; stop in After shuts
     * it down.
     */
    private val tp by lazy { TestPlatform() }
    private lateinit var client: AchievementClient

    @Before
    fun createClient() {
        // The third argument is true only for "secret", which is why it alone later comes back as
        // Locked with hidden set.
        path.server.achievements.define("first-win", "First win", false)
        path.server.achievements.define("collector", "Collector", false)
        path.server.achievements.define("secret", "Secret", true)
        client = AchievementClientFactory.createAchievementClient(tp.context, tp.platform, Logger, DefaultLogger())
    }

    @After
    fun stop() {
        tp.stop()
    }

    /**
     * Operation names of every request the server got, in arrival order.
     */
    private fun operations() = path.server.received().map { it.operationName }

    private fun unlockNow(name: String): UnlockAchievementResult {
        var result: UnlockAchievementResult? = null
        // The callback may run on another thread, so the await polls until it has set the result
        // before the value is read.
        client.unlockAchievementNow(name) { result = it }
        tp.await("unlock result") { result != null }
        return result!!
    }

    private fun achievements(): GetAchievementsResult {
        var result: GetAchievementsResult? = null
        client.getAchievements { result = it }
        tp.await("achievements") { result != null }
        return result!!
    }

    /**
     * Signs in; the fetches that the sign-in starts have landed when it returns. The platform's
     * initialization, the login and the profile change each start one (sent once a profile is
     * selected), and each fetch sent ends by finalizing the profile's sync, which logs its 3 rows.
     */
    private fun signIn() {
        tp.signIn()
        tp.await("sign-in fetches landed") {
            val started = ShadowLog.getLogsForTag("nf_achievementServiceImpl").filter { it.msg.startsWith("fetchAndInsertAchievements") }
            // A fetch sent for the profile logs a start line ending in owner. For example, if two
            // of the three start lines end in owner, the wait needs six database log lines.
            started.size == 3 && ShadowLog.getLogsForTag("nf_achievement_db").size == 3 * started.count { it.msg.endsWith("owner") }
        }
        // One read through the client once the rows are in place.
        achievements()
    }

    @Test
    fun unlocksAreSentAndTheAchievementsComeBackWithTheirStates() {
        signIn()

        val unlocked = unlockNow("first-win")
        // This unlock has no callback, so the test waits on the server's stored unlocks instead.
        client.unlockAchievement("collector")
        tp.await("fire and forget unlock") { "collector" in path.server.achievements.unlocks("owner") }

        // The unlock answers with the achievement's current info, already unlocked.
        assertEquals(UnlockAchievementResult.Success(AchievementService.AchievementInfo("first-win", false, false)), unlocked)
        assertEquals(setOf("first-win", "collector"), path.server.achievements.unlocks("owner").keys)
        val all = achievements()
        assertEquals(AchievementStatus.OK, all.status)
        assertEquals(
            listOf(
                AchievementService.AchievementInfo("first-win", false, false),
                AchievementService.AchievementInfo("collector", false, false),
                AchievementService.AchievementInfo("secret", true, true)
            ),
            all.achievements
        )
        // Every unlock request carries the selected profile's GUID header. The header name is
        // compared ignoring case, as HTTP header names are.
        assertTrue(path.server.received().filter { it.operationName == "unlockAchievements" }
            .all { it.headers.entries.any { (k, v) -> k.equals("X-Netflix-Internal-Profile-Guid", true) && v == "owner" } })
    }

    @Test
    fun unknownAndAlreadyUnlockedAchievements() {
        // Seeds the server with first-win already unlocked at time 1000 before sign-in, so the
        // fetch stores it as unlocked.
        path.server.achievements.unlocks("owner")["first-win"] = AchievementOperations.Unlock(1_000L)
        signIn()

        val unknown = unlockNow("no-such-achievement")
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, unknown.status)
        // The unknown name is refused locally: no unlock request reaches the server.
        assertTrue("unlockAchievements" !in operations())

        assertEquals(AchievementStatus.OK, unlockNow("first-win").status)
        // Unlocking again reports OK and leaves the first unlock time in place.
        assertEquals(1_000L, path.server.achievements.unlocks("owner")["first-win"]!!.unlockedAt)
    }

    @Test
    fun withoutNetworkTheUnlockFailsButStaysUnlockedLocally() {
        signIn()
        achievements()
        // Closing the server makes every later request fail at the network level.
        path.server.close()

        val offline = unlockNow("first-win")

        assertEquals(AchievementStatus.ERROR_NETWORK, offline.status)
        val local = achievements()
        assertEquals(AchievementStatus.OK, local.status)
        // The listing comes from the local rows. first-win shows unlocked even though the server
        // never got it, while the other two stay locked.
        assertEquals(listOf("first-win", "collector", "secret"), local.achievements!!.map { it.name })
        assertEquals(listOf(false, true, true), local.achievements!!.map { it.isLocked })
    }

    @Test
    fun notSignedInNothingIsSent() {
        // Started without sign-in, so no profile is selected.
        tp.start()

        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, unlockNow("first-win").status)
        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievements().status)
        // Neither the fetch nor the unlock operation was sent.
        assertTrue(operations().none { it == "Achievements" || it == "unlockAchievements" })
    }

    @Test
    fun aLoginDropsTheRowsOfProfilesNoLongerOnTheAccountAndTheProfileIsFetched() {
        tp.start()
        // The platform's secure store needs AndroidKeyStore; with no key kept, the service started
        // afresh. A store that keeps the key lets this second handle share its database.
        SecureStoreProvider.init(MemorySecureStore("achievement_encryption_key" to "00ff"))
        // A second repository handle on the platform service's database, opened through the key
        // the in-memory store keeps.
        val db = AchievementRepository(tp.context).apply { initialize() }
        // A row for profile "gone", which is not on the account that the sign-in uses.
        val stale = AchievementEntry("gone", "first-win", NotificationState.NOT_NOTIFIED, null, null, "First win", null, null, null, null,
            null, null, null, AchievementType.GOAL_BASED, null, 0L, false, true, false, 0)
        runBlocking { db.insertAchievements(listOf(stale)) }
        assertEquals(listOf("gone"), runBlocking { db.getProfileIds() })

        signIn()

        // The login removes rows of profiles the account no longer has, and the fetch for owner
        // writes its three rows.
        tp.await("stale profile dropped, owner fetched") { runBlocking { db.getProfileIds() } == listOf("owner") }
        assertEquals(3, runBlocking { db.getAchievementsForProfile("owner") }.size)
    }

    @Test
    fun theUiRepositoryListsTheStatesCountsAndMarksUnlocksSeen() {
        signIn()
        unlockNow("first-win")
        // Built on the service instance that the client's creation set up, so it reads the same
        // rows.
        val repo = AchievementsRepoImpl(AchievementServiceImpl.getInstance())

        val all = runBlocking { repo.achievements.first() }
        assertEquals(listOf("first-win", "collector", "secret"), all.map { it.getAchievementId() })
        assertEquals(AchievementState.Unlocked::class, all[0].getStatus()::class)
        // The hidden achievement comes back as Locked with hidden set. For the unlocked one only
        // the class is checked here.
        assertEquals(AchievementState.Locked(hidden = true), all[2].getStatus())
        assertEquals("Unlock Collector", all[1].getLocalizedDescription())
        val unlocked = AchievementFilter(statuses = listOf(AchievementFilterOption.UnlockState.UNLOCKED))
        assertEquals(listOf("first-win"), runBlocking { repo.getAchievements(unlocked).first() }.map { it.id })
        // One unlocked out of three in total.
        assertEquals(AchievementCount(1, 3), runBlocking { repo.observeCount().first() })

        // Marking seen updates the server's read time and the local notified flag separately, so
        // each gets its own wait.
        repo.markSeen(listOf("first-win"))
        tp.await("marked read") { path.server.achievements.unlocks("owner")["first-win"]!!.readAt != null }
        tp.await("seen locally") { (runBlocking { repo.achievements.first() }[0].getStatus() as AchievementState.Unlocked).isNotified }
    }

    @Test
    fun theScreenListsTheUnlockedAndTheLockedAchievements() {
        signIn()
        unlockNow("first-win")

        AchievementsActivity.startAchievementsActivity(tp.context, listOf("first-win"))
        // The start only records the intent on the shadow application. The activity is then built
        // from that intent, so it gets the ids passed in.
        val intent = shadowOf(tp.context as Application).nextStartedActivity
        val activity = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
        val unlocked = activity.findViewById<RecyclerView>(R.id.unlocked_achievements_recycler_view)!!
        val locked = activity.findViewById<RecyclerView>(R.id.locked_achievements_recycler_view)!!
        // Reads the titles from the models the Epoxy adapter holds. A list with no adapter yet
        // gives an empty list, so the await keeps polling.
        fun titles(list: RecyclerView) = (list.adapter as EpoxyControllerAdapter?)?.copyOfModels.orEmpty().map { (it as AchievementCardModel).title }
        tp.await("cards") { titles(unlocked).size == 1 && titles(locked).size == 2 }

        assertEquals(listOf("First win"), titles(unlocked))
        assertEquals(listOf("Collector", "Secret"), titles(locked))
        // The first laid-out child shows the same title as its model.
        assertEquals("First win", unlocked.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        // The cards lie one under another.
        assertEquals(LinearLayoutManager.VERTICAL, (locked.layoutManager as LinearLayoutManager).orientation)
        // The second card starts at or below where the first one ends.
        assertTrue(locked.getChildAt(1).top >= locked.getChildAt(0).bottom)
        // The count comes from its own flow, so it may land after the cards.
        tp.await("count") { activity.findViewById<TextView>(R.id.achievement_count)!!.text.toString() == "1 / 3" }
    }

    @Test
    fun anUnseenUnlockShowsItsPopupWhichIsMarkedSeenAndOpensTheScreen() {
        signIn()
        // As the SDK attaches it once it has the user agent: the game's activity is not current
        // yet, so the popup waits for the next activity.
        NotificationSourceObserver().attach(tp.platform.appComponents.stateTracker, tp.context)
        unlockNow("first-win")
        // Creating and resuming an activity gives the observer a current activity to show the
        // popup over.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        tp.await("popup") { latestPopup() != null }

        val popup = latestPopup()!!
        assertEquals("First win", popup.contentView.findViewById<TextView>(R.id.title)!!.text.toString())
        // Showing the popup marks the unlock seen on the server.
        tp.await("marked read") { path.server.achievements.unlocks("owner")["first-win"]!!.readAt != null }
        (popup.contentView as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(AchievementsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * The last popup window that Robolectric recorded on the application, or null if none has been
     * shown yet.
     */
    private fun latestPopup(): android.widget.PopupWindow? = shadowOf(tp.context as Application).latestPopupWindow
}
