/*
 * Exercises the cloud save slot requests: MutateSlotOperation, QuerySlotOperation, SlotSaver and
 * SlotListFetcher. They run for a user agent signed in as "owner" against the cloudSave store of
 * the GameServerPath server. The file also covers the CloudSaveUtils rules that turn a conflict
 * into database rows and a local/remote pair. Before each test the secure store gets an in-memory
 * key and the platform signs in; afterwards the platform stops. Each helper runs one request
 * inside path.call and returns its response, so tests read status and snapshot ids directly.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.database.sqlite.SQLiteFullException
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.requests.SlotListFetcher
import com.netflix.nfgsdk.internal.cloudsave.requests.SlotSaver
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.slot.QuerySlotOperation
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath

/**
 * Cloud save below its operations (which take NetflixSdkImpl, and so a GameAppContext that cannot
 * be built here): the slot requests of a signed-in user agent against the game server stand-in,
 * and the rules the operations apply to their answers with the slot database.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveRequestsTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * Not lazy here: the platform is built with the test instance, before the Before method signs
     * in.
     */
    private val tp = TestPlatform()
    private lateinit var userAgent: UserAgent

    @Before
    fun signIn() {
        // An in-memory secure store holds the cloud save key, so nothing persists between tests.
        SecureStoreProvider.init(MemorySecureStore("cloud_save_encryption_key" to "00ff"))
        userAgent = tp.signIn("owner")
    }

    @After
    fun stop() {
        tp.stop()
    }

    private fun base64(text: String) = CloudSaveUtils.encodeBase64(text.toByteArray())!!

    /**
     * The snapshot is the id this save builds on, or null for a new slot. The uuid comes back as
     * requestUuid.
     */
    private fun save(slot: String, snapshot: String?, text: String, uuid: String = "req-1"): MutateSlotResponse =
        path.call { MutateSlotOperation(slot, snapshot, base64(text), uuid, userAgent, "owner").mutateSlot() }

    private fun read(slot: String) = path.call { QuerySlotOperation(slot, userAgent).querySlot() }

    /**
     * Deletion goes through SlotSaver with no data, under its own request uuid and the same
     * snapshot rule as a save.
     */
    private fun delete(slot: String, snapshot: String?) =
        path.call { SlotSaver(slot, snapshot, "req-2", userAgent, "owner").saveSlot() }

    private fun list() = path.call { SlotListFetcher(userAgent).fetchSlots() }

    @Test
    fun aSlotIsSavedListedReadAndDeleted() {
        val saved = save("progress", null, "level 3")
        assertEquals(CloudSaveStatus.OK, saved.responseStatus)
        // The returned snapshot id is the one the server now stores for owner/progress.
        assertEquals(path.server.cloudSave.get("owner", "progress").id, saved.currentSnapshotId)
        assertEquals("req-1", saved.requestUuid)

        assertEquals(listOf("progress"), list().slotIds)
        val read = read("progress")
        assertEquals(CloudSaveStatus.OK, read.responseStatus)
        assertEquals(saved.currentSnapshotId, read.currentSnapshotId)
        assertArrayEquals("level 3".toByteArray(), CloudSaveUtils.decodeBase64(read.base64String))

        // Each later save names the previous snapshot. The delete names the newest one, after
        // which the slot reads as unknown and is no longer listed.
        val next = save("progress", saved.currentSnapshotId, "level 4")
        assertEquals(CloudSaveStatus.OK, next.responseStatus)
        assertEquals(CloudSaveStatus.OK, delete("progress", next.currentSnapshotId).responseStatus)
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("progress").responseStatus)
        assertEquals(emptyList<String>(), list().slotIds)
        // The slots are the profile's: another profile's slot is not listed.
        path.server.cloudSave.put("kid", "other", base64("x"))
        assertEquals(emptyList<String>(), list().slotIds)
    }

    @Test
    fun aSlotChangedOnTheServerComesBackAsAConflictWithBothSides() {
        val mine = save("progress", null, "level 3")
        // Changing the slot on the server gives it a new snapshot, so the id in mine is now stale.
        val theirs = path.server.cloudSave.put("owner", "progress", base64("level 9"))

        // A save on a stale snapshot is refused. The answer carries the server's current snapshot
        // id and create time, so the client can rebuild the remote side.
        val conflict = save("progress", mine.currentSnapshotId, "level 4", uuid = "req-3")
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, conflict.responseStatus)
        assertEquals(theirs.id, conflict.currentSnapshotId)
        assertEquals(theirs.createTimestamp, conflict.remoteTimestamp)
        // A delete on the stale snapshot is refused the same way.
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, delete("progress", mine.currentSnapshotId).responseStatus)

        // As the operations keep it: the local copy as the conflict row, the server's as the
        // remote row; the game is given both.
        val db = CloudSaveRepository(tp.context, null).apply { initialize() }
        val local = CloudSaveUtils.conflictSlot("owner",
            Slot("owner", "progress", base64("level 4"), SlotState.LOCAL.ordinal, null, "req-3", null))
        val both = path.call {
            db.saveSlot(local)
            db.saveSlot(CloudSaveUtils.remoteSlot("owner", conflict))
            // resolveSlots reads both rows for owner/progress, and conflictResolution pairs them:
            // local holds level 4, remote holds level 9 and the server's timestamp.
            CloudSaveUtils.conflictResolution(CloudSaveUtils.resolveSlots("owner", "progress", db))
        }
        assertArrayEquals("level 4".toByteArray(), both.local.dataBytes)
        assertArrayEquals("level 9".toByteArray(), both.remote.dataBytes)
        assertEquals(theirs.createTimestamp, both.remote.remoteTimestamp)

        // KEEP_LOCAL sends the local copy with the server copy's snapshot id (the one the pending
        // local row keeps); the server then holds it, and a later save of the slot answers OK.
        val kept = save("progress", conflict.currentSnapshotId, "level 4", uuid = "req-4")
        assertEquals(CloudSaveStatus.OK, kept.responseStatus)
        assertArrayEquals("level 4".toByteArray(), CloudSaveUtils.decodeBase64(read("progress").base64String))
        assertEquals(CloudSaveStatus.OK, save("progress", kept.currentSnapshotId, "level 5", uuid = "req-5").responseStatus)
    }

    @Test
    fun theServersRefusalsMapToTheirStatuses() {
        // Deleting or reading a slot that was never saved both give ERROR_UNKNOWN_SLOT_ID.
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, delete("missing", null).responseStatus)
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, read("missing").responseStatus)
        // An empty slot name fails validation, with the server's description passed through
        // unchanged.
        val invalid = save("", null, "x")
        assertEquals(CloudSaveStatus.ERROR_VALIDATION, invalid.responseStatus)
        assertEquals("slotName and base64Data are required", invalid.errorDescription)

        path.server.cloudSave.sizeLimit = 8
        // "more than eight" is 15 bytes, or 20 base64 characters, well over the limit of 8 either
        // way.
        assertEquals(CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, save("big", null, "more than eight").responseStatus)
        // 1 shl 20 is 1048576, restoring room for data; with a slot limit of 1, the second new
        // slot is refused and the first stays stored.
        path.server.cloudSave.sizeLimit = 1 shl 20
        path.server.cloudSave.slotLimit = 1
        assertEquals(CloudSaveStatus.OK, save("first", null, "a").responseStatus)
        assertEquals(CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, save("second", null, "b").responseStatus)
        assertNotEquals(null, path.server.cloudSave.get("owner", "first"))
    }

    @Test
    fun withoutTheServerARequestFailsAsANetworkErrorAndAFullDiskAsAnIoError() {
        // Once the server is closed, the save throws; runCatching captures the throwable, and the
        // cast expects an Exception.
        path.server.close()

        // The operations turn what a request throws into their result's status.
        val failure = runCatching { save("progress", null, "level 3") }.exceptionOrNull() as Exception
        // toCloudSaveStatus maps what the failed request threw to ERROR_NETWORK, and an
        // SQLiteFullException to ERROR_IO.
        assertEquals(CloudSaveStatus.ERROR_NETWORK, CloudSaveUtils.toCloudSaveStatus(failure))
        // A full disk comes from the framework SQLite underneath the database.
        assertEquals(CloudSaveStatus.ERROR_IO, CloudSaveUtils.toCloudSaveStatus(SQLiteFullException()))
    }
}
