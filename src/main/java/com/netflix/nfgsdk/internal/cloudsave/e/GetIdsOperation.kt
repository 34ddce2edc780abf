package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.c.SlotIdsFetcher
import com.netflix.nfgsdk.internal.cloudsave.c.SlotIdsResponse
import com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveCl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIdsOperation(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdk,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveCl,
) {
    suspend fun execute(): CloudSave.GetSlotIdsResult {
        // Database and network calls run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            logCallerAndSync()
            try {
                val context = netflixSdk.gameAppContext.applicationContext
                // When offline the server is not queried and only locally stored slots can be
                // reported.
                if (CloudSaveUtils.isOffline(context)) {
                    // Only locally stored slots can be reported
                    val localSlotIds = filterLocalSlotIds()
                    return@withContext sendResponse(CloudSaveStatus.OK, localSlotIds).also {
                        CloudSaveUtils.sync(callerGuid, databaseManager)
                    }
                }

                return@withContext syncWithRemote()
            } catch (error: Exception) {
                // Any exception becomes a status with an empty list, so execute never throws to
                // the caller.
                handleError(error)
            }
        }
    }

    private suspend fun logCallerAndSync() {
        Log.debug(TAG, callerGuid)
        CloudSaveUtils.sync(callerGuid, databaseManager)
    }

    private suspend fun syncWithRemote(): CloudSave.GetSlotIdsResult {
        // Pending offline changes are pushed before fetching, so the server list reflects them.
        OfflineSyncOperation(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl).processOffline()

        val slotIdsResponse = SlotIdsFetcher(userAgent).fetch()

        pruneStaleRemoteEntries(slotIdsResponse)

        val localSlotIds = databaseManager.getLocalSlotIds(callerGuid)
        // Remote ids come first; local-only slots are appended and duplicates removed, e.g. remote
        // [a,b] plus local [b,c] gives [a,b,c].
        val slotIds = slotIdsResponse.remoteIds.plus(localSlotIds).distinct()

        return sendResponse(slotIdsResponse.status, slotIds).also {
            CloudSaveUtils.sync(callerGuid, databaseManager)
        }
    }

    private suspend fun fetchRemoteIds(): List<String> {
        return databaseManager.getAllSlotIds(callerGuid).distinct()
    }

    private suspend fun filterLocalSlotIds(): List<String> {
        val slotIds = fetchRemoteIds()
        if (slotIds.isEmpty()) {
            return slotIds
        }

        val localSlotIds = ArrayList<String>()
        for (slotId in slotIds) {
            // Only slots with a live LOCAL row count offline; deleted or remote-only ones are left
            // out.
            val localSlot =
                databaseManager.getSlot(callerGuid, slotId, SlotLocation.LOCAL.ordinal)
            if (localSlot != null && localSlot.isDeleted().not()) {
                localSlotIds.add(slotId)
            }
        }
        return localSlotIds
    }

    private suspend fun pruneStaleRemoteEntries(slotIdsResponse: SlotIdsResponse) {
        // On a recoverable failure the remote list may be incomplete, so no remote rows are
        // deleted.
        if (CloudSaveUtils.isRecoverable(slotIdsResponse.status)) {
            return
        }

        // Whatever remains after removing ids the server reported are remote rows the server no
        // longer has.
        val remoteDbSlotIds =
            databaseManager.getSlotIds(callerGuid, SlotLocation.REMOTE.ordinal).toMutableList()

        for (id in slotIdsResponse.remoteIds) {
            remoteDbSlotIds.remove(id)
        }
        Log.debug(
            TAG,
            "pruneStaleRemoteEntries pruned remote dbSlots: $remoteDbSlotIds",
        )

        for (slotId in remoteDbSlotIds) {
            databaseManager.deleteSlot(
                userGuid = callerGuid,
                slotName = slotId,
                location = SlotLocation.REMOTE.ordinal,
            )
        }
    }

    private fun sendResponse(status: CloudSaveStatus, data: List<String>): CloudSave.GetSlotIdsResult {
        // The result is only handed out if the profile that started the call is still current;
        // otherwise data is dropped.
        val scopeMatch = callerGuid == userAgent.currentProfileGuid
        val fixedStatus = if (scopeMatch.not()) CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH else status
        val fixedData = if (scopeMatch.not()) emptyList() else data

        // Recoverable failures with data still report OK; this reads the raw status, so after a
        // profile switch with non-empty data the caller gets OK with an empty list.
        val finalStatus =
            if (CloudSaveUtils.isRecoverable(status) && data.isNotEmpty()) CloudSaveStatus.OK else fixedStatus
        val result = finalStatus to fixedData

        CloudSaveCl.logRead(
            cloudSaveCl = cloudSaveCl,
            readType = CloudSaveReadType.getIds,
            slot = null,
            data = null,
            status = result.first.name,
        )
        Log.debug(TAG, "sendResponse: status: ${result.first.name}, data: ${result.second}")
        return CloudSave.GetSlotIdsResult(result.second, result.first)
    }

    private fun handleError(error: Exception): CloudSave.GetSlotIdsResult {
        val status = CloudSaveUtils.toStatus(error)
        CloudSaveUtils.logError(error.message, status, error)
        return sendResponse(status, emptyList())
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationGetIds"
    }
}
