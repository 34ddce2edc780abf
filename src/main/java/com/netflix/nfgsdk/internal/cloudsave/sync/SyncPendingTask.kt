/*
 * Pushes one caller GUID's pending cloud-save slots toward the server. syncPending lists every
 * slot id stored with the LOCAL state, loads each slot and routes it through handleSlot.
 * syncPendingSlot does the same for a single key. Both return without work when the device is
 * offline. Slots flagged local-only take the delete path; all others go to conflict resolution
 * with KEEP_LOCAL.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.operation.DeleteSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationResolveConflict
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils

class SyncPendingTask(private val callerGuid: String,
                      private val userAgent: UserAgent,
                      private val netflixSdk: NetflixSdkImpl,
                      private val databaseManager: CloudSaveRepository,
                      private val cloudSaveCl: CloudSaveLogger) {

    companion object {
        private const val TAG = "nf_cloudsave_syncPending"
    }

    suspend fun syncPending() {
        val context = netflixSdk.gameAppContext.applicationContext
        if (CloudSaveUtils.isOffline(context)) {
            Log.d(TAG, "can't sync while offline, skipping")
            return
        }

        // The LOCAL ordinal is the stored state value, used both to list the ids and to fetch each
        // slot.
        val slotLocation = SlotState.LOCAL.ordinal
        val pendingKeys = databaseManager.getSlotIds(callerGuid, slotLocation)
        if (pendingKeys.isEmpty()) {
            return
        }

        // Slots are handled one at a time, and each suspend call finishes before the next key
        // starts.
        for (key in pendingKeys) {
            val slot = databaseManager.getSlot(callerGuid, key, slotLocation)
            // A key whose slot lookup returns null is skipped, and the loop continues.
            slot?.let { handleSlot(slot) }
        }
    }

    private suspend fun handleSlot(slot: Slot) {
        if (slot.isLocalOnly) {
            handlePendingDelete(slot)
        } else {
            resolveConflict(slot)
        }
    }

    /**
     * This is the single-key form of syncPending. It does nothing if the device is offline or if
     * no LOCAL slot exists for the key.
     */
    suspend fun syncPendingSlot(key: String) {
        val context = netflixSdk.gameAppContext.applicationContext
        if (CloudSaveUtils.isOffline(context)) {
            Log.d(TAG, "can't sync while offline, skipping")
            return
        }
        val slotLocation = SlotState.LOCAL.ordinal
        val slot = databaseManager.getSlot(callerGuid, key, slotLocation)
        slot?.let { handleSlot(slot) }
    }

    // Pending local changes win over the cloud copy.
    private suspend fun resolveConflict(slot: Slot) {
        val resolver = OperationResolveConflict(callerGuid, slot.slotId, userAgent, netflixSdk, databaseManager, CloudSaveResolution.KEEP_LOCAL, cloudSaveCl)
        resolver.resolve()
    }

    private suspend fun handlePendingDelete(slot: Slot) {
        Log.d(TAG, "handling pending delete case")
        // Both the slot id and the loaded slot are passed, and this task's TAG is given for
        // logging.
        DeleteSlotOperation(callerGuid, slot.slotId, userAgent, netflixSdk, databaseManager, cloudSaveCl).handleOnlineDeleteRequest(TAG, slot)
    }
}
