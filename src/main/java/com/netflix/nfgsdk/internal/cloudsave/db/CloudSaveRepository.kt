/*
 * Opens an encrypted Room database for cloud save slots and wraps the dao in suspend calls keyed
 * by profile guid, slot id and state. initialize must run first, since the lazy dao reads the
 * lateinit database on first use. Several methods read every row, filter by profile and slot in
 * memory, then write back copies; a null profile selects all profiles. logSlots and refreshSlots
 * only report the rows they read, to the debug log and to the optional listener.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.storage.encryption.EncryptedDatabaseFactory
import kotlin.math.min

class CloudSaveRepository(
    private val context: Context,
    private val listener: CloudSaveLogger?,
) {

    /**
     * Assigned only in initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cloudSaveDatabase: CloudSaveDatabase
    private val encryptionKeyName = "cloud_save_encryption_key"
    private val encryption = EncryptedDatabaseFactory(context, encryptionKeyName)
    private val databaseName = "cloud_save_db"

    /**
     * Resolved once and cached, so a call before initialize fails, and a second initialize does
     * not replace the dao already obtained.
     */
    private val dao by lazy { cloudSaveDatabase.slotDao() }

    fun initialize() {
        if (encryption.hasKey().not()) {
            // Without a stored key, an existing database file cannot be opened, so it is deleted.
            // The delete completes before the builder below opens the database.
            context.deleteDatabase(databaseName)
        }
        val builder = Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName)
        cloudSaveDatabase = encryption.applyEncryption(builder).build()
    }

    suspend fun saveSlot(slot: Slot) = dao.insert(slot)

    /**
     * Same call as saveSlot, so inserting and updating are not told apart here.
     */
    suspend fun updateSlot(slot: Slot) = dao.insert(slot)

    suspend fun getSlot(profileGuid: String, slotId: String, state: Int) = dao.getSlotByState(
        profileGuid = profileGuid,
        slotId = slotId,
        state = state
    )

    suspend fun findSlot(profileGuid: String, slotId: String, requestId: String): Slot? =
        dao.getSlotByRequestUuid(profileGuid, slotId, requestId)

    suspend fun getSlotIds(profileGuid: String, state: Int): List<String> =
        dao.getSlotIdsByState(profileGuid, state)

    suspend fun updateSlotState(
        profileGuid: String,
        slotId: String,
        state: Int,
    ) {
        // Covers every row of the slot in any state: each is deleted under its old state, then
        // written back as a copy with the new state, so a LOCAL row (1) moved to REMOTE is deleted
        // at 1 and inserted at 0.
        getSlots(profileGuid).filter { it.slotId == slotId }.forEach {
            dao.deleteSlotByState(profileGuid, slotId, it.state)
            dao.insert(it.copy(state = state))
        }
    }

    suspend fun updateSnapshot(profileGuid: String, slotId: String, lastSnapshotId: String?) =
        getSlots(profileGuid).filter { it.slotId == slotId }.forEach { dao.insert(it.copy(lastSnapshotId = lastSnapshotId)) }

    /**
     * Keeps rows whose state is not REMOTE (0) and lists each slot id once; with a null profile
     * the ids of all profiles are merged.
     */
    suspend fun getLocalSlotIds(profileGuid: String?): List<String> =
        getSlots(profileGuid)
            .filter { it.state != SlotState.REMOTE.ordinal }
            .map { it.slotId }
            .distinct()

    /**
     * Null both when no row matches and when the matching row has null content.
     */
    suspend fun getSlotContent(profileGuid: String, slotId: String, state: Int): String? =
        dao.getSlotByState(profileGuid, slotId, state)?.content

    suspend fun logSlots(profileGuid: String?) {
        getSlots(profileGuid).forEach {
            // Keeps at most the first 10 characters: a 25-character content logs 10 characters and
            // (25), while null content logs empty text and (null).
            val content = it.content?.substring(0, min(it.content!!.length, 10)) ?: ""
            // substringAfterLast keeps the text after the last slash, so a/b/c logs as c, and an
            // id without a slash logs whole.
            Log.d("nf_cloudsave_db", "slotId:${it.slotId}, state:${SlotState.fromOrdinal(it.state)}, requestId:${it.requestUuid} " +
                    "content:$content(${it.content?.length}), snapshotId:${it.lastSnapshotId?.substringAfterLast("/")}, " +
                    "remoteTimestamp: ${it.remoteTimestamp}"
            )
        }
    }

    suspend fun refreshSlots(profileGuid: String?) {
        val slots = getSlots(profileGuid)
        // The rows are read even when no listener was given.
        listener?.logClSlots(slots)
    }

    suspend fun deleteSlot(
        profileGuid: String,
        slotId: String,
        state: Int,
    ) {
        dao.deleteSlotByState(profileGuid, slotId, state)
    }

    suspend fun getSlotIdsForProfile(profileGuid: String): List<String> =
        dao.getSlotIds(profileGuid)

    suspend fun getLastSnapshotId(profileGuid: String, slotId: String, state: Int): String? =
        dao.getLastSnapshotId(profileGuid, slotId, state)

    /**
     * The snapshot id the server last gave for the slot: the remote copy's, else that of the
     * pending local row that replaced the remote copy.
     */
    suspend fun getLastSnapshotId(profileGuid: String, slotId: String): String? =
        getLastSnapshotId(profileGuid, slotId, SlotState.REMOTE.ordinal)
            ?: getLastSnapshotId(profileGuid, slotId, SlotState.LOCAL.ordinal)

    suspend fun deleteSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String?) =
        dao.deleteSlotByRequestUuid(profileGuid, slotId, requestUuid)

    /**
     * Keeps only the row in the given state, e.g. REMOTE when a conflict is resolved that way.
     */
    suspend fun deleteSlotWhereStateNot(profileGuid: String, slotId: String, state: Int) =
        dao.deleteSlotWhereStateNot(profileGuid, slotId, state)

    /**
     * A null profile matches every profile's rows.
     */
    private suspend fun getSlots(profileGuid: String?): List<Slot> =
        dao.getAllSlots().filter { profileGuid == null || it.profileGuid == profileGuid }
}
