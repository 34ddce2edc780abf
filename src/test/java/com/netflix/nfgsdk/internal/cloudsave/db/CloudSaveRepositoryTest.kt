/*
 * Tests the cloud-save slot repository against a real SQLite database under Robolectric. Rows go
 * in through saveSlot and updateSlot, are read back by profile, slot, state or request id, and are
 * deleted by the same keys; a hand-built version 1 database is also opened to check its upgrade.
 * Every test first installs an in-memory secure store holding an entry named
 * cloud_save_encryption_key, then gets its repository from open(), which calls initialize() before
 * any query. The state column holds SlotState ordinals, so one profile and slot can carry one row
 * per state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.database.sqlite.SQLiteDatabase
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudSaveRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Fields run profile, slot id, content, state ordinal, last snapshot id, request id and remote
     * timestamp; remote shares local's profile and slot and differs in state, snapshot, request
     * and timestamp.
     */
    private val local = Slot("A", "s1", "local", SlotState.LOCAL.ordinal, "snap1", "req1", null)
    private val remote = Slot("A", "s1", "remote", SlotState.REMOTE.ordinal, "snap2", "req2", "2024-01-01")

    @Before
    fun keyStored() {
        SecureStoreProvider.init(MemorySecureStore("cloud_save_encryption_key" to "00ff"))
    }

    private fun open() = CloudSaveRepository(context, null).apply { initialize() }

    @Test
    fun slotsAreKeptPerStateAndFoundByStateAndRequest() = runBlocking {
        val repo = open()
        repo.saveSlot(local)
        repo.saveSlot(remote)
        repo.saveSlot(Slot("A", "s2", null, SlotState.CONFLICT.ordinal, null, "req3", null))
        // Profile B's row must stay out of every result for profile A; the null lookup by req4
        // below shows that requests are matched only within the named profile and slot.
        repo.saveSlot(Slot("B", "s9", "other", SlotState.LOCAL.ordinal, null, "req4", null))

        assertEquals(local, repo.getSlot("A", "s1", SlotState.LOCAL.ordinal))
        assertEquals(remote, repo.findSlot("A", "s1", "req2"))
        assertNull(repo.findSlot("A", "s1", "req4"))
        assertEquals("snap2", repo.getLastSnapshotId("A", "s1", SlotState.REMOTE.ordinal))
        assertEquals(listOf("s1"), repo.getSlotIds("A", SlotState.REMOTE.ordinal))
        // The CONFLICT row s2 counts among the local ids while the REMOTE copy of s1 doesn't, so
        // s1 appears only once here.
        assertEquals(listOf("s1", "s2"), repo.getLocalSlotIds("A").sorted())
        // One id per row: s1 has a LOCAL and a REMOTE row, so it is listed twice.
        assertEquals(listOf("s1", "s1", "s2"), repo.getSlotIdsForProfile("A").sorted())

        // a row with the same profile, slot and state is replaced
        repo.updateSlot(local.copy(content = "newer", requestUuid = "req5"))
        assertEquals("newer", repo.getSlot("A", "s1", SlotState.LOCAL.ordinal)?.content)
        // The update replaced the LOCAL row for s1 rather than adding one, so the local ids gain
        // no duplicate.
        assertEquals(listOf("s1", "s2"), repo.getLocalSlotIds("A").sorted())
    }

    @Test
    fun deletesRemoveOnlyTheRowsNamed() = runBlocking {
        val repo = open()
        repo.saveSlot(local)
        repo.saveSlot(remote)
        repo.saveSlot(local.copy(state = SlotState.CONFLICT.ordinal, requestUuid = "req3"))

        repo.deleteSlotByRequestUuid("A", "s1", "req1")
        assertNull(repo.getSlot("A", "s1", SlotState.LOCAL.ordinal))

        // By now only the CONFLICT and REMOTE rows exist for s1, since the LOCAL one was removed
        // by its request id.
        repo.deleteSlotWhereStateNot("A", "s1", SlotState.REMOTE.ordinal)
        assertNull(repo.getSlot("A", "s1", SlotState.CONFLICT.ordinal))
        assertEquals(remote, repo.getSlot("A", "s1", SlotState.REMOTE.ordinal))

        repo.deleteSlot("A", "s1", SlotState.REMOTE.ordinal)
        // Once the last row for A is gone the profile yields an empty list, not null.
        assertEquals(emptyList<String>(), repo.getSlotIdsForProfile("A"))
    }

    @Test
    fun aVersion1DatabaseGainsTheRemoteTimestampColumn() = runBlocking {
        val file = context.getDatabasePath("cloud_save_db")
        file.parentFile!!.mkdirs()
        // The version 1 schema lacks the remote timestamp column; the inserted state 1 has to
        // equal SlotState.LOCAL.ordinal for the row to match local below.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `slot_table` (`profile_guid` TEXT NOT NULL, `slot_id` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `last_snapshot_id` TEXT, `request_uuid` TEXT, PRIMARY KEY(`profile_guid`, `slot_id`, `state`))")
            v1.execSQL("INSERT INTO slot_table VALUES ('A', 's1', 'kept', 1, 'snap1', 'req1')")
            v1.version = 1
        }

        val repo = open()
        // The old row survives the upgrade with its content and a null remote timestamp.
        assertEquals(local.copy(content = "kept"), repo.getSlot("A", "s1", SlotState.LOCAL.ordinal))
        repo.saveSlot(remote)
        // A newly saved row keeps its timestamp, which needs the added column.
        assertEquals("2024-01-01", repo.getSlot("A", "s1", SlotState.REMOTE.ordinal)?.remoteTimestamp)
    }
}
