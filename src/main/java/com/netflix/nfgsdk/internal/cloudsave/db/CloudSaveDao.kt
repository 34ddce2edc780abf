/*
 * Declares the Room queries and an upsert for cloud save rows, which are matched by profile guid,
 * slot id and an integer state. Reads return a single row or null, lists of rows, or distinct slot
 * ids, and the writes change state, snapshot id or delete rows by state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
internal interface CloudSaveDao {
    /**
     * Inserts the slot, or updates the existing row when its primary key is already present.
     */
    @Upsert
    suspend fun upsertSlot(slot: Slot)

    /**
     * Returns null when no row has that profile, slot and state.
     */
    @Query("SELECT * FROM cloud_save WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state")
    suspend fun getSlot(profileGuid: String, slotId: String, state: Int): Slot?

    @Query("SELECT * FROM cloud_save WHERE profile_guid = :profileGuid AND slot_id = :slotId AND request_uuid = :requestUuid")
    suspend fun findSlot(profileGuid: String, slotId: String, requestUuid: String): Slot?

    @Query("SELECT DISTINCT slot_id FROM cloud_save WHERE profile_guid = :profileGuid AND state = :state")
    suspend fun getSlotIds(profileGuid: String, state: Int): List<String>

    /**
     * Unlike getSlotIds this ignores state, and DISTINCT lists a slot once even when it has rows
     * in several states.
     */
    @Query("SELECT DISTINCT slot_id FROM cloud_save WHERE profile_guid = :profileGuid")
    suspend fun getSlotIdsForProfile(profileGuid: String): List<String>

    /**
     * Declared nullable, matching the repository, which exposes the result as String?. The content column is
     * nullable.
     */
    @Query("SELECT content FROM cloud_save WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state")
    suspend fun getSlotContent(profileGuid: String, slotId: String, state: Int): String?

    @Query("SELECT * FROM cloud_save " + "WHERE (:profileGuid IS NULL OR profile_guid = :profileGuid)")
    suspend fun getSlots(profileGuid: String?): List<Slot>

    /**
     * Returns every profile's rows, or an empty list when the table is empty.
     */
    @Query("SELECT * FROM cloud_save")
    suspend fun getAllSlots(): List<Slot>

    /**
     * Sets the snapshot id on every row of the slot, whatever its state; passing null clears it.
     */
    @Query("UPDATE cloud_save SET last_snapshot_id = :lastSnapshotId WHERE profile_guid = :profileGuid AND slot_id = :slotId")
    suspend fun updateSnapshot(profileGuid: String, slotId: String, lastSnapshotId: String?)

    /**
     * Changes the slot's row in fromState to state. If a row with the target state already exists,
     * this collides on the primary key (profile_guid, slot_id, state).
     */
    @Query("UPDATE cloud_save SET state = :state WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :fromState")
    suspend fun updateSlotState(profileGuid: String, slotId: String, fromState: Int, state: Int)

    /**
     * Rows of the same slot in other states are left in place.
     */
    @Query("DELETE FROM cloud_save WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state")
    suspend fun deleteSlot(profileGuid: String, slotId: String, state: Int)
}
