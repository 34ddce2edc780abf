/*
 * Runs AchievementRepository against a real database under Robolectric, seeded before each test
 * with four entries for profile A and one for profile B. The repository's key comes from
 * SecureStoreProvider, which open fills with an in-memory store before the repository is built and
 * initialised. The last test swaps in an empty store to cover a database whose key is gone.
 * Queries are checked for order, filtering by profile and state, counts, and the updates that mark
 * unlocks seen or unlock a stored row.
 */
package com.netflix.games.achievements.db

import android.content.ContextWrapper
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.models.AchievementFilterOption
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import kotlinx.coroutines.flow.first
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AchievementRepositoryTest {
    private lateinit var repo: AchievementRepository

    /**
     * Builds an entry for profile A unless told otherwise, with every other field null or fixed,
     * so only name, profile, lock, visibility, pending unlock, notification state and ordinal
     * vary.
     */
    private fun entry(
        name: String,
        locked: Boolean,
        ordinal: Int,
        hidden: Boolean = false,
        awaitingUnlock: Boolean = false,
        notification: NotificationState = NotificationState.NOT_NOTIFIED,
        profile: String = "A",
    ) = AchievementEntry(
        profile, name, notification, null, null, "title $name", null, null, null, null, null, null, null,
        AchievementType.STAT_BASED, "stat", 3, hidden, locked, awaitingUnlock, ordinal,
    )

    private val entries = listOf(
        entry("hidden", locked = true, ordinal = 0, hidden = true),
        entry("locked", locked = true, ordinal = 3),
        entry("unlocked2", locked = false, ordinal = 2, notification = NotificationState.NOTIFIED),
        entry("unlocked1", locked = false, ordinal = 1, awaitingUnlock = true),
        entry("other", locked = false, ordinal = 0, profile = "B"),
    )

    @Before
    fun open() {
        // initialize reads the key from this store, so the store must be set before the repository
        // is built.
        SecureStoreProvider.init(MemorySecureStore("achievement_encryption_key" to "00ff"))
        repo = AchievementRepository(RuntimeEnvironment.getApplication()).apply { initialize() }
        runBlocking { repo.insertAchievements(entries) }
    }

    private fun names(list: List<AchievementEntry>) = list.map { it.name }

    @Test
    fun entriesComeBackUnlockedFirstThenVisibleThenByOrdinal() = runBlocking {
        val stored = repo.getAchievementsForProfile("A")
        // Unlocked rows come first by ordinal (1, then 2), then the visible locked row, then the
        // hidden one despite its ordinal 0; profile B's row is left out.
        assertEquals(listOf("unlocked1", "unlocked2", "locked", "hidden"), names(stored))
        assertEquals(entries.filter { it.profileGuid == "A" }.toSet(), stored.toSet())

        assertEquals(listOf("unlocked1", "unlocked2"),
            names(repo.observeAchievements("A", AchievementFilter(statuses = listOf(AchievementFilterOption.UnlockState.UNLOCKED))).first()))
        assertEquals(listOf("locked", "hidden"),
            names(repo.observeAchievements("A", AchievementFilter(statuses = listOf(AchievementFilterOption.LockState.LOCKED))).first()))
        assertEquals(names(stored), names(repo.observeAllAchievements("A").first()))
        // Names are matched within the profile: other belongs to B, so only locked comes back.
        assertEquals(listOf("locked"), names(repo.getAchievementsByName("A", listOf("locked", "other"))))
        // Only unlocked1 has awaitingUnlock set, and it is the only one returned.
        assertEquals(listOf("unlocked1"), names(repo.getUnsyncedAchievements("A")))
        assertEquals(4, repo.getTotalCount("A").first())
        assertEquals(2, repo.getUnlockedCount("A").first())
    }

    @Test
    fun unseenUnlocksAreMarkedSeenAndOldProfilesDeleted() = runBlocking {
        // Only unlocked1 is both unlocked and NOT_NOTIFIED; unlocked2 is already NOTIFIED and
        // locked rows are not included.
        val unseen = repo.entriesFlow("A").first()
        assertEquals(listOf("unlocked1"), names(unseen))
        repo.updateNotified(unseen)
        assertEquals(emptyList<String>(), names(repo.entriesFlow("A").first()))

        // an unlock replaces the stored row
        repo.updateAchievement(entries[1].copy(isLocked = false))
        assertEquals(3, repo.getUnlockedCount("A").first())

        assertEquals(setOf("A", "B"), repo.getProfileIds().toSet())
        // Deleting B's only row removes B from the profile list.
        repo.deleteAchievements(repo.getAchievementsForProfile("B"))
        assertEquals(listOf("A"), repo.getProfileIds())
    }

    @Test
    fun aDatabaseLeftWithoutItsKeyIsDeletedBeforeTheNewOneIsBuilt() = runBlocking {
        // An empty store: the rows inserted in open remain on disk, but their key is gone.
        SecureStoreProvider.init(MemorySecureStore())
        val deletedOn = CompletableFuture<Thread>()
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun deleteDatabase(name: String) = super.deleteDatabase(name).also { deletedOn.complete(Thread.currentThread()) }
        }

        val fresh = AchievementRepository(context).apply { initialize() }

        // The deletion ran on the calling thread within initialize, before the new database was
        // used.
        assertSame(Thread.currentThread(), deletedOn.get(10, TimeUnit.SECONDS))
        assertEquals(emptyList<String>(), fresh.getProfileIds())
    }
}
