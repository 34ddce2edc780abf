/*
 * Returns the cloud-save slot ids for the calling profile by combining a remote listing with the
 * local database. execute runs on the IO dispatcher and purges the caller's slots first. Offline,
 * it reports only local slots. Online, it syncs pending work, fetches the remote list, deletes
 * remote-state rows the server no longer lists, and merges remote and local ids. Every path,
 * errors included, returns through sendResponse, which logs the read and checks that the active
 * profile is still the caller's.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.requests.SlotListFetcher
import com.netflix.nfgsdk.internal.cloudsave.slot.SlotIdsResponse
import com.netflix.nfgsdk.internal.cloudsave.sync.SyncPendingTask
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIdsOperation(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdkImpl,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveLogger,
) {
    suspend fun execute(): CloudSave.GetSlotIdsResult {
        return withContext(Dispatchers.IO) {
            logCallerAndSync()
            try {
                val context = netflixSdk.gameAppContext.applicationContext
                // Offline, the remote fetch and pruning are skipped entirely, so remote-state rows
                // stay untouched.
                if (CloudSaveUtils.isOffline(context)) {
                    // Only locally stored slots can be reported
                    val localSlotIds = filterLocalSlotIds()
                    return@withContext sendResponse(CloudSaveStatus.OK, localSlotIds).also {
                        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
                    }
                }

                return@withContext syncWithRemote()
            } catch (error: Exception) {
                handleError(error)
            }
        }
    }

    private suspend fun logCallerAndSync() {
        Log.debug(TAG, callerGuid)
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
    }

    private suspend fun syncWithRemote(): CloudSave.GetSlotIdsResult {
        // Pending work is synced before the remote list is fetched, and pruning uses that fetched
        // list.
        SyncPendingTask(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl).syncPending()

        val slotIdsResponse = SlotListFetcher(userAgent).fetchSlots()

        pruneStaleRemoteEntries(slotIdsResponse)

        val localSlotIds = databaseManager.getLocalSlotIds(callerGuid)
        // Remote ids come first and duplicates are dropped; remote [a, b] plus local [b, c] gives
        // [a, b, c].
        val slotIds = slotIdsResponse.slotIds.plus(localSlotIds).distinct()

        return sendResponse(slotIdsResponse.responseStatus, slotIds).also {
            CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
        }
    }

    /**
     * Despite the name, this reads stored ids of every state for the profile from the database,
     * not from the network.
     */
    private suspend fun fetchRemoteIds(): List<String> {
        return databaseManager.getSlotIdsForProfile(callerGuid).distinct()
    }

    /**
     * Keeps only ids that have a LOCAL-state row whose isLocalOnly flag is false; an id with only
     * a REMOTE row is dropped.
     */
    private suspend fun filterLocalSlotIds(): List<String> {
        val slotIds = fetchRemoteIds()
        if (slotIds.isEmpty()) {
            return slotIds
        }

        val localSlotIds = ArrayList<String>()
        for (slotId in slotIds) {
            val localSlot =
                databaseManager.getSlot(callerGuid, slotId, SlotState.LOCAL.ordinal)
            if (localSlot != null && localSlot.isLocalOnly.not()) {
                localSlotIds.add(slotId)
            }
        }
        return localSlotIds
    }

    private suspend fun pruneStaleRemoteEntries(slotIdsResponse: SlotIdsResponse) {
        // On a network error the fetched list cannot be relied on, so nothing is deleted rather
        // than wiping every stored remote row.
        if (CloudSaveUtils.isNetworkError(slotIdsResponse.responseStatus)) {
            return
        }

        val remoteDbSlotIds =
            databaseManager.getSlotIds(callerGuid, SlotState.REMOTE.ordinal).toMutableList()

        // Leaves only ids stored as REMOTE but absent from the server; stored [a, b, c] with
        // server [b] deletes a and c.
        for (id in slotIdsResponse.slotIds) {
            remoteDbSlotIds.remove(id)
        }
        Log.debug(
            TAG,
            "pruneStaleRemoteEntries pruned remote dbSlots: $remoteDbSlotIds",
        )

        for (slotId in remoteDbSlotIds) {
            databaseManager.deleteSlot(
                profileGuid = callerGuid,
                slotId = slotId,
                state = SlotState.REMOTE.ordinal,
            )
        }
    }

    private fun sendResponse(status: CloudSaveStatus, data: List<String>): CloudSave.GetSlotIdsResult {
        // If the active profile changed while the operation ran, the caller gets no ids and a
        // profile-switch status.
        val scopeMatch = callerGuid == userAgent.currentProfileGuid
        val fixedStatus = if (scopeMatch.not()) CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH else status
        val fixedData = if (scopeMatch.not()) emptyList() else data

        // This test reads the incoming status and data, not the profile-checked values; a network
        // error with ids [a] for the same profile is reported as OK with [a].
        val finalStatus =
            if (CloudSaveUtils.isNetworkError(status) && data.isNotEmpty()) CloudSaveStatus.OK else fixedStatus
        val result = finalStatus to fixedData

        cloudSaveCl.logClReadResponse(
            readType = CloudSaveReadType.getIds,
            id = null,
            clientId = null,
            respCodeName = result.first.name,
        )
        Log.debug(TAG, "sendResponse: status: ${result.first.name}, data: ${result.second}")
        return CloudSave.GetSlotIdsResult(result.second, result.first)
    }

    private fun handleError(error: Exception): CloudSave.GetSlotIdsResult {
        // Routing the error through sendResponse keeps the profile check and the read logging on
        // the failure path too.
        val status = CloudSaveUtils.toCloudSaveStatus(error)
        CloudSaveUtils.reportException(error.message, status, error)
        return sendResponse(status, emptyList())
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationGetIds"
    }
}
