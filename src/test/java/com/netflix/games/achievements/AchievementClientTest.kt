package com.netflix.games.achievements

import com.netflix.cl.Logger
import com.netflix.games.DefaultLogger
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

    private val tp by lazy { TestPlatform() }
    private lateinit var client: AchievementClient

    @Before
    fun createClient() {
        path.server.achievements.define("first-win", "First win", false)
        path.server.achievements.define("collector", "Collector", false)
        path.server.achievements.define("secret", "Secret", true)
        client = AchievementClientFactory.createAchievementClient(tp.context, tp.platform, Logger, DefaultLogger())
    }

    @After
    fun stop() {
        tp.stop()
    }

    private fun operations() = path.server.received().map { it.operationName }

    private fun unlockNow(name: String): UnlockAchievementResult {
        var result: UnlockAchievementResult? = null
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

    private fun signIn() {
        tp.signIn()
        tp.await("achievements fetched for the profile") { "Achievements" in operations() }
    }

    @Test
    fun unlocksAreSentAndTheAchievementsComeBackWithTheirStates() {
        signIn()

        val unlocked = unlockNow("first-win")
        client.unlockAchievement("collector")
        tp.await("fire and forget unlock") { "collector" in path.server.achievements.unlocks("owner") }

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
        assertTrue(path.server.received().filter { it.operationName == "unlockAchievements" }
            .all { it.headers.entries.any { (k, v) -> k.equals("X-Netflix-Internal-Profile-Guid", true) && v == "owner" } })
    }

    @Test
    fun unknownAndAlreadyUnlockedAchievements() {
        path.server.achievements.unlocks("owner")["first-win"] = AchievementOperations.Unlock(1_000L)
        signIn()

        val unknown = unlockNow("no-such-achievement")
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, unknown.status)
        assertTrue("unlockAchievements" !in operations())

        assertEquals(AchievementStatus.OK, unlockNow("first-win").status)
        assertEquals(1_000L, path.server.achievements.unlocks("owner")["first-win"]!!.unlockedAt)
    }

    @Test
    fun withoutNetworkTheUnlockFailsButStaysUnlockedLocally() {
        signIn()
        achievements()
        path.server.close()

        val offline = unlockNow("first-win")

        assertEquals(AchievementStatus.ERROR_NETWORK, offline.status)
        val local = achievements()
        assertEquals(AchievementStatus.OK, local.status)
        assertEquals(listOf("first-win", "collector", "secret"), local.achievements!!.map { it.name })
        assertEquals(listOf(false, true, true), local.achievements!!.map { it.isLocked })
    }

    @Test
    fun notSignedInNothingIsSent() {
        tp.start()

        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, unlockNow("first-win").status)
        assertEquals(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievements().status)
        assertTrue(operations().none { it == "Achievements" || it == "unlockAchievements" })
    }
}
