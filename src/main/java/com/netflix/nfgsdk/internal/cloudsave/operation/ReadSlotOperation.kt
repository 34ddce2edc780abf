/*
 * Reads one cloud-save slot for the caller's profile and returns a ReadSlotResult, doing the work
 * on the IO dispatcher. When offline, the answer comes from the stored rows. When online, pending
 * data for the slot is synced first, then the slot is queried remotely, and the stored remote row
 * is saved or deleted before resolving. resolveRead chooses a status based on which of the local
 * and remote rows exist. buildResult turns that pair into the result and logs the response.
 * CloudSaveUtils.purgeSlot runs at the start of every read and again after each resolution.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.slot.QuerySlotOperation
import com.netflix.nfgsdk.internal.cloudsave.sync.SyncPendingTask
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * callerGuid is the profile the read was started for and is compared with the current profile when
 * building the result.
 */
class ReadSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdkImpl,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveLogger
) {
    // Offline: answers from the stored slots only; otherwise syncs and fetches the slot from remote first
    suspend fun read(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
        // This runs before either branch, so purgeSlot is always called before any rows are
        // resolved.
        logSlotRead()

        val context = netflixSdk.gameAppContext.applicationContext

        if (CloudSaveUtils.isOffline(context)) {
            // The offline status starts as OK, and resolveRead may replace it.
            val offlineStatus = CloudSaveStatus.OK
            val result = resolveRead(offlineStatus, null)
            CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
            return@withContext result
        }

        try {
            // Any exception from the sync, the query or the database steps inside readSlot is
            // caught below and turned into a result.
            createRequest().syncPendingSlot(reqSlotId)
            return@withContext readSlot()
        } catch (e: Exception) {
            return@withContext handleError(e)
        }
    }

    private suspend fun logSlotRead() {
        Log.d(TAG, "$callerGuid, slotId: $reqSlotId")
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
    }

    private fun createRequest() = SyncPendingTask(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl)

    private suspend fun readSlot(): CloudSave.ReadSlotResult {
        val fetcher = QuerySlotOperation(reqSlotId, userAgent)
        val result = fetcher.querySlot()
        // On a network error the stored remote row is left as it was, so the last known copy can
        // still be returned.
        if (!CloudSaveUtils.isNetworkError(result.responseStatus)) {
            if (result.base64String != null) {
                databaseManager.saveSlot(CloudSaveUtils.remoteSlot(callerGuid, result))
            } else {
                // A non-network response with no data removes the stored remote row, so resolution
                // sees no remote slot.
                databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
            }
        }

        val readResult = resolveRead(result.responseStatus, result.errorDescription)
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)

        return readResult
    }

    private suspend fun resolveRead(status: CloudSaveStatus, msg: String?): CloudSave.ReadSlotResult {
        val request = CloudSaveUtils.resolveSlots(callerGuid, reqSlotId, databaseManager)

        val local = request.local
        val remote = request.remote
        var statusResponse = status

        // When both rows exist, the status becomes SLOT_CONFLICT, whatever status came in.
        statusResponse = if (local != null && remote != null) CloudSaveStatus.SLOT_CONFLICT else statusResponse
        val context = netflixSdk.gameAppContext.applicationContext
        // Offline with neither row present means the slot is unknown.
        if (CloudSaveUtils.isOffline(context) && remote == null && local == null) {
            statusResponse = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }

        // A remote slot without a value is treated as unknown
        if (remote != null && remote.content == null) {
            statusResponse = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (CloudSaveUtils.isNetworkError(status) && (remote != null || local != null)) {
            statusResponse = CloudSaveStatus.OK
        }

        return buildResult(statusResponse, request, msg)
    }

    private fun buildResult(
            status: CloudSaveStatus,
            req: SlotTuple,
            msg: String?
    ): CloudSave.ReadSlotResult {
        var statusResponse = status
        var request = req
        // If the active profile changed during the read, the slot data is dropped and a
        // profile-switch status is reported.
        if (callerGuid != userAgent.currentProfileGuid) {
            statusResponse = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            request = SlotTuple(null, null)
        }
        CloudSaveUtils.logSlotTuples(TAG, statusResponse, request)

        val local = request.local
        val remote = request.remote
        // Both the logged source and the logged content prefer the local row over the remote one.
        val source = local?.requestUuid ?: remote?.requestUuid
        val eTag = statusResponse.name
        var wuid = local?.content ?: remote?.content

        cloudSaveCl.logClReadResponse(
            CloudSaveReadType.readId,
            reqSlotId,
            source,
            eTag,
            wuid
        )

        // For a conflict, the slot info stays empty and the resolution is built from both rows.
        if (remote != null && local != null) {
            return CloudSave.ReadSlotResult(
                    ExtendedSlotInfo(null, null),
                    statusResponse,
                    CloudSaveUtils.conflictResolution(request),
                    msg
            )
        }

        // The remote row is used unless it is marked local-only. If both rows are null, the slot
        // info is empty.
        val slotToUse = remote?.takeIf { !it.isLocalOnly } ?: local

        return CloudSave.ReadSlotResult(
                ExtendedSlotInfo(slotToUse?.remoteTimestamp, slotToUse?.content),
                statusResponse,
                null,
                msg
        )
    }

    private fun handleError(e: Exception): CloudSave.ReadSlotResult {
        val status = CloudSaveUtils.toCloudSaveStatus(e)
        CloudSaveUtils.reportException(e.message, status, e)
        // No rows are passed here, so the result carries no slot data, although buildResult can
        // still change the status to profile-switch.
        return buildResult(status, SlotTuple(null, null), null)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }
}
