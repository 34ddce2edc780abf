package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.cl.CloudSaveClient
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotPair
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSource
import com.netflix.nfgsdk.internal.cloudsave.remote.SlotFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads one slot for the profile callerGuid, which is fixed when the operation is built.
 */
class ReadSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdk,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveClient
) {
    // Offline: answers from the stored slots only; otherwise syncs and fetches the slot from remote first
    suspend fun read(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
        logSlotRead()

        val context = netflixSdk.gameAppContext.applicationContext

        if (OperationHelper.isOfflineMode(context)) {
            val offlineStatus = CloudSaveStatus.OK
            // The offline status starts as OK; resolveRead changes it to ERROR_UNKNOWN_SLOT_ID
            // when nothing is stored.
            val result = resolveRead(offlineStatus, null)
            OperationHelper.cleanUp(callerGuid, databaseManager)
            return@withContext result
        }

        try {
            // The sync runs before the fetch; an exception from either is turned into a status by
            // handleError.
            createRequest().execute(reqSlotId)
            return@withContext readSlot()
        } catch (e: Exception) {
            return@withContext handleError(e)
        }
    }

    private suspend fun logSlotRead() {
        Log.d(TAG, "$callerGuid, slotId: $reqSlotId")
        OperationHelper.cleanUp(callerGuid, databaseManager)
    }

    private fun createRequest() = SlotSyncOperation(callerGuid, userAgent, netflixSdk, databaseManager, cloudSaveCl)

    private suspend fun readSlot(): CloudSave.ReadSlotResult {
        val fetcher = SlotFetcher(reqSlotId, userAgent)
        val result = fetcher.fetch()
        if (!OperationHelper.isSuccessStatus(result.status)) {
            if (result.data != null) {
                databaseManager.saveSlot(OperationHelper.toSlotRecord(callerGuid, result))
            } else {
                databaseManager.updateSlot(callerGuid, reqSlotId, SlotSource.REMOTE.ordinal)
            }
        }

        val readResult = resolveRead(result.status, result.message)
        OperationHelper.cleanUp(callerGuid, databaseManager)

        return readResult
    }

    private suspend fun resolveRead(status: CloudSaveStatus, msg: String?): CloudSave.ReadSlotResult {
        val request = OperationHelper.fetchSlot(callerGuid, reqSlotId, databaseManager)

        val local = request.localSlot
        val remote = request.remoteSlot
        var statusResponse = status

        // Later rules in this method override this one and the offline check below.
        statusResponse = if (local != null && remote != null) CloudSaveStatus.SLOT_CONFLICT else statusResponse
        val context = netflixSdk.gameAppContext.applicationContext
        if (OperationHelper.isOfflineMode(context) && remote == null && local == null) {
            statusResponse = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        }

        // A remote slot without a value is treated as unknown
        if (remote != null && remote.value == null) {
            statusResponse = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
        } else if (OperationHelper.isSuccessStatus(status) && (remote != null || local != null)) {
            statusResponse = CloudSaveStatus.OK
        }

        return buildResult(statusResponse, request, msg)
    }

    private fun buildResult(
            status: CloudSaveStatus,
            req: SlotPair,
            msg: String?
    ): CloudSave.ReadSlotResult {
        var statusResponse = status
        var request = req
        // The profile may have changed while the read ran, so both slots are dropped and no other
        // profile's slot data is returned.
        if (callerGuid != userAgent.currentProfileGuid) {
            statusResponse = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            request = SlotPair(null, null)
        }
        OperationHelper.logResult(TAG, statusResponse, request)

        val local = request.localSlot
        val remote = request.remoteSlot
        val source = local?.source ?: remote?.source
        // The status name is reported as the eTag, e.g. "OK".
        val eTag = statusResponse.name
        var wuid = local?.value ?: remote?.value

        cloudSaveCl.reportReadSlot(
            CloudSaveReadType.readId,
            reqSlotId,
            source,
            eTag,
            wuid
        )

        // When both copies exist, the slot info is left empty and the resolved conflict is
        // returned instead.
        if (remote != null && local != null) {
            return CloudSave.ReadSlotResult(
                    ExtendedSlotInfo(null, null),
                    statusResponse,
                    OperationHelper.resolveConflict(request),
                    msg
            )
        }

        // Remote wins unless it is missing or empty; then local is used, and it may be null too.
        val slotToUse = remote?.takeIf { !it.isEmpty } ?: local

        return CloudSave.ReadSlotResult(
                ExtendedSlotInfo(slotToUse?.id, slotToUse?.value),
                statusResponse,
                null,
                msg
        )
    }

    private fun handleError(e: Exception): CloudSave.ReadSlotResult {
        val status = OperationHelper.statusFor(e)
        OperationHelper.logError(e.message, status, e)
        // On error no slot data and no message are returned, but the read is still reported.
        return buildResult(status, SlotPair(null, null), null)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }
}
