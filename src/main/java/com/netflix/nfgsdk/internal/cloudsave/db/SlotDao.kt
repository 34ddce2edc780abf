/*
 * Declares suspend lookups and deletes for cloud-save slot rows, each scoped by profile GUID and
 * mostly by slot ID. Rows are filtered by an integer state or a nullable request UUID, and callers
 * must run these from a coroutine.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Slot rows keyed by profile, slot and state. Implemented by SlotDaoImpl.
 */
interface SlotDao {
    suspend fun insert(slot: Slot)

    suspend fun deleteSlotByState(profileGuid: String, slotId: String, state: Int)

    suspend fun deleteSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String?)

    suspend fun deleteSlotWhereStateNot(profileGuid: String, slotId: String, state: Int)

    suspend fun getLastSnapshotId(profileGuid: String, slotId: String, state: Int): String?

    suspend fun getSlotByState(profileGuid: String, slotId: String, state: Int): Slot?

    suspend fun getSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String?): Slot?

    suspend fun getAllSlots(): List<Slot>

    suspend fun getSlotIdsByState(profileGuid: String, state: Int): List<String>

    suspend fun getSlotIds(profileGuid: String): List<String>
}
