/*
 * Deletes one cloud-save slot for a caller. It records the delete locally first and, when the
 * device is online, asks the server and reconciles the local database with the answer. deleteSlot
 * runs on the IO dispatcher and purges first. performDelete then swaps the slot's REMOTE row for a
 * LOCAL pending row keyed by reqUuid, and either returns OK offline or sends the request through
 * SlotSaver and passes the response to handleDelete. Every outcome, exceptions included, ends in
 * buildResult, which maps the status and logs the write response.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.requests.SlotSaver
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One instance serves one delete of reqSlotId for callerGuid. reqUuid is freshly generated by
 * default, stored as the pending row's requestUuid and sent to SlotSaver as its payload.
 */
class DeleteSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: NetflixSdkImpl,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveLogger,
    private val reqUuid: String = CloudSaveUtils.newRequestUuid(),
) {

    /**
     * logAndRecord runs outside the try block, so only exceptions raised from performDelete onward
     * are turned into a DeleteSlotResult instead of propagating.
     */
    suspend fun deleteSlot(): CloudSave.DeleteSlotResult = withContext(Dispatchers.IO) {
        logAndRecord()
        try {
            performDelete()
        } catch (e: Exception) {
            handleException(e)
        }
    }

    private suspend fun handleDelete(
        slot: Slot,
        response: MutateSlotResponse
    ): CloudSave.DeleteSlotResult {
        // If no local row matches the response's slot id and uuid, the result is ERROR_NETWORK. No
        // rows are changed, and purgeSlot is skipped.
        databaseManager.findSlot(callerGuid, response.slotId, response.requestUuid)
            ?: return buildResult(
                status = CloudSaveStatus.ERROR_NETWORK,
                slotId = response.slotId,
                request = null
            )

        // Network errors return before deleteSlotByRequestUuid, so the pending row survives for a
        // later attempt. purgeSlot is also skipped.
        if (CloudSaveUtils.isNetworkError(response.responseStatus)) {
            return buildResult(
                status = response.responseStatus,
                slotId = response.slotId,
                request = null
            )
        }

        // Every branch below first removes the pending row whose request uuid the response
        // carries, and purgeSlot runs after any of them returns its result.
        val result = when (response.responseStatus) {
            // A confirmed delete clears both the pending LOCAL row and any REMOTE row for
            // reqSlotId.
            CloudSaveStatus.OK -> {
                val uuid = response.requestUuid
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, uuid)
                databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
                buildResult(
                    status = CloudSaveStatus.OK,
                    slotId = response.slotId,
                    request = null
                )
            }

            // Both the stored copy and the server's copy are saved before resolveSlots. The result
            // then carries a conflictResolution for reqSlotId.
            CloudSaveStatus.SLOT_CONFLICT -> {
                val uuid = response.requestUuid
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, uuid)
                // The conflict copy is built from the pending row passed in from performDelete,
                // and the remote copy from the server response.
                val storedSlot = CloudSaveUtils.conflictSlot(callerGuid, slot)
                databaseManager.saveSlot(storedSlot)
                val incomingSlot = CloudSaveUtils.remoteSlot(callerGuid, response)
                databaseManager.saveSlot(incomingSlot)
                val finalRequest = CloudSaveUtils.resolveSlots(callerGuid, reqSlotId, databaseManager)
                // Unlike the OK branch, this result names reqSlotId rather than response.slotId.
                // It is the only branch that passes a SlotTuple, so it is the only one whose
                // result has a conflictResolution.
                buildResult(
                    status = response.responseStatus,
                    slotId = reqSlotId,
                    request = finalRequest
                )
            }

            // These two errors clear the same rows as OK, but they report the error status. They
            // are the only branches that forward the server's errorDescription as serverMessage.
            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                val uuid = response.requestUuid
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, uuid)
                databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
                buildResult(
                    status = response.responseStatus,
                    slotId = response.slotId,
                    request = null,
                    serverMessage = response.errorDescription
                )
            }

            // Only the pending row is dropped here; no REMOTE row is touched, and the status is
            // reported for reqSlotId unchanged.
            CloudSaveStatus.ERROR_INTERNAL -> {
                val uuid = response.requestUuid
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, uuid)
                buildResult(
                    status = response.responseStatus,
                    slotId = reqSlotId,
                    request = null
                )
            }

            else -> {
                val uuid = response.requestUuid
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, uuid)
                buildResult(
                    status = response.responseStatus,
                    slotId = reqSlotId,
                    request = null
                )
            }
        }
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
        return result
    }

    private suspend fun ensureSlotRecorded(slot: Slot) {
        // Deletes the REMOTE row, then inserts the LOCAL pending row built in
        // performDelete.
        databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
        databaseManager.saveSlot(slot)
    }

    /**
     * The raw status is mapped by resolveStatus using slotId, callerGuid and the current profile
     * guid, and that mapped name is what gets logged and returned. The logged request uuid is null
     * unless a request is given.
     */
    private fun buildResult(
        status: CloudSaveStatus,
        slotId: String,
        request: SlotTuple?,
        serverMessage: String? = null
    ): CloudSave.DeleteSlotResult {
        val mappedStatus = CloudSaveUtils.resolveStatus(
            status,
            slotId,
            callerGuid,
            userAgent.currentProfileGuid
        )
        cloudSaveCl.logClWriteResponse(
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            request?.local?.requestUuid,
            mappedStatus.name
        )
        return if (request == null) {
            Log.d("nf_cloudsave_OperationDeleteSlot", "sendResponse: status: ${mappedStatus.name}")
            CloudSave.DeleteSlotResult(
                status = mappedStatus,
                serverMessage = serverMessage
            )
        } else {
            CloudSaveUtils.logSlotTuples("nf_cloudsave_OperationDeleteSlot", mappedStatus, request)
            CloudSave.DeleteSlotResult(
                status = mappedStatus,
                conflictResolution = CloudSaveUtils.conflictResolution(request),
                serverMessage = serverMessage
            )
        }
    }

    private suspend fun performDelete(): CloudSave.DeleteSlotResult {
        // Read before ensureSlotRecorded, which deletes the REMOTE row.
        val version = databaseManager.getLastSnapshotId(callerGuid, reqSlotId)
        // Example: with a last snapshot id of 7, the pending row is callerGuid, reqSlotId, null,
        // LOCAL, 7, reqUuid, null. Its LOCAL state and uuid are what later lookups key on.
        val slot = Slot(callerGuid, reqSlotId, null, SlotState.LOCAL.ordinal, version, reqUuid, null)
        ensureSlotRecorded(slot)
        val context = netflixSdk.gameAppContext.applicationContext
        // Online the server is asked to delete the slot; otherwise the local record is reported as done.
        if (!CloudSaveUtils.isOffline(context)) {
            return handleOnlineDeleteRequest("nf_cloudsave_OperationDeleteSlot", slot)
        }
        // Offline, the pending LOCAL row stays in the database and OK is returned. As in
        // handleDelete, purgeSlot runs only after the result is built.
        val result = buildResult(
            status = CloudSaveStatus.OK,
            slotId = reqSlotId,
            request = null
        )
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
        return result
    }

    /**
     * traceLabel only tags the debug log. slotMetadata is expected to be the pending row saved by
     * ensureSlotRecorded, since handleDelete later stores it as the local side of a conflict.
     */
    suspend fun handleOnlineDeleteRequest(
        traceLabel: String,
        slotMetadata: Slot
    ): CloudSave.DeleteSlotResult {
        // The pending local row keeps the snapshot id of the remote copy it replaced.
        val slot = databaseManager.getLastSnapshotId(callerGuid, reqSlotId, SlotState.LOCAL.ordinal)
        Log.d(traceLabel, "handleOnlineDeleteRequest ${slotMetadata.slotId}, $slot")
        // Throws if the row has no request uuid. deleteSlot catches it and maps it through
        // toCloudSaveStatus.
        val payload = slotMetadata.requestUuid!!
        // SlotSaver receives the LOCAL row's snapshot id, the pending request uuid and the row's
        // profile guid. Its response is handled with the same slotMetadata.
        val response = SlotSaver(
            reqSlotId,
            slot,
            payload,
            userAgent,
            slotMetadata.profileGuid
        ).saveSlot()
        return handleDelete(slotMetadata, response)
    }

    private suspend fun logAndRecord() {
        Log.d("nf_cloudsave_OperationDeleteSlot", "$callerGuid, slotId: $reqSlotId")
        // purgeSlot also runs here, so a completed delete calls it twice.
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
    }

    /**
     * The exception is converted to a status, reported, and then mapped like any other status,
     * always for reqSlotId and without a conflict resolution.
     */
    private fun handleException(e: Exception): CloudSave.DeleteSlotResult {
        val status = CloudSaveUtils.toCloudSaveStatus(e)
        CloudSaveUtils.reportException(e.message, status, e)
        return buildResult(
            status = status,
            slotId = reqSlotId,
            request = null
        )
    }

    companion object
}
