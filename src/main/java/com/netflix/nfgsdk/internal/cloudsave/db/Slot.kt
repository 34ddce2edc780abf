/*
 * Defines the Room entity for one saved slot, keyed by profile, slot id and state so one slot can
 * hold a row per state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "slot_table",
    primaryKeys = ["profile_guid", "slot_id", "state"]
)
data class Slot(
    @ColumnInfo(name = "profile_guid") val profileGuid: String,
    @ColumnInfo(name = "slot_id") val slotId: String,
    @ColumnInfo(name = "content") val content: String?,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "last_snapshot_id") val lastSnapshotId: String?,
    @ColumnInfo(name = "request_uuid") val requestUuid: String?,
    @ColumnInfo(name = "remote_timestamp") val remoteTimestamp: String?,
)  {
    /**
     * True only for a LOCAL row (1) with null content.
     */
    val isLocalOnly
        get() = state == SlotState.LOCAL.ordinal && content == null
}
