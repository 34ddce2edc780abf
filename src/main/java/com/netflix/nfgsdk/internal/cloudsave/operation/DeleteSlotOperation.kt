package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.InternalNetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.cl.CloudSaveCl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotConflict
import com.netflix.nfgsdk.internal.cloudsave.db.SlotLocation
import com.netflix.nfgsdk.internal.cloudsave.network.DeleteSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.network.DeleteSlotResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes one cloud-save slot for callerGuid. A LOCAL row tagged with reqUuid is written first,
 * then the server is asked to delete the slot when the device is online.
 */
class DeleteSlotOperation(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: InternalNetflixSdk,
    private val databaseManager: CloudSaveRepository,
    private val cloudSaveCl: CloudSaveCl,
    private val reqUuid: String = OperationUtils.defaultUuid(),
) {

    /**
     * Runs on the IO dispatcher. Any Exception from performDelete is turned into a
     * DeleteSlotResult through handleException, so callers get a result rather than a throw.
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
        response: DeleteSlotResponse
    ): CloudSave.DeleteSlotResult {
        // If no local row matches the response's slot id and uuid, the result is ERROR_NETWORK. No
        // rows are changed, and recordDelete is skipped.
        databaseManager.getSlot(callerGuid, response.slotId(), response.uuid())
            ?: return buildResult(
                status = CloudSaveStatus.ERROR_NETWORK,
                slotId = response.slotId(),
                request = null
            )

        // Retryable statuses return before deleteSlotByUuid, so the pending row survives for a
        // later attempt. recordDelete is also skipped.
        if (OperationUtils.isRetryable(response.status())) {
            return buildResult(
                status = response.status(),
                slotId = response.slotId(),
                request = null
            )
        }

        // Every branch below deletes the pending row by the response uuid. Only OK,
        // ERROR_VALIDATION and ERROR_UNKNOWN_SLOT_ID also remove the REMOTE row.
        val result = when (response.status()) {
            CloudSaveStatus.OK -> {
                val uuid = response.uuid()
                databaseManager.deleteSlotByUuid(callerGuid, reqSlotId, uuid)
                databaseManager.removeSlot(callerGuid, reqSlotId, SlotLocation.REMOTE.ordinal)
                buildResult(
                    status = CloudSaveStatus.OK,
                    slotId = response.slotId(),
                    request = null
                )
            }

            // Both the stored copy and the server's copy are saved before loadConflict. The result
            // then carries a conflictResolution for reqSlotId.
            CloudSaveStatus.SLOT_CONFLICT -> {
                val uuid = response.uuid()
                databaseManager.deleteSlotByUuid(callerGuid, reqSlotId, uuid)
                val storedSlot = OperationUtils.findSlot(callerGuid, slot)
                databaseManager.saveSlot(storedSlot)
                val incomingSlot = OperationUtils.resolveSlotId(callerGuid, response)
                databaseManager.saveSlot(incomingSlot)
                val finalRequest = OperationUtils.loadConflict(callerGuid, reqSlotId, databaseManager)
                buildResult(
                    status = response.status(),
                    slotId = reqSlotId,
                    request = finalRequest
                )
            }

            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                val uuid = response.uuid()
                databaseManager.deleteSlotByUuid(callerGuid, reqSlotId, uuid)
                databaseManager.removeSlot(callerGuid, reqSlotId, SlotLocation.REMOTE.ordinal)
                buildResult(
                    status = response.status(),
                    slotId = response.slotId(),
                    request = null,
                    serverMessage = response.serverMessage()
                )
            }

            CloudSaveStatus.ERROR_INTERNAL -> {
                val uuid = response.uuid()
                databaseManager.deleteSlotByUuid(callerGuid, reqSlotId, uuid)
                buildResult(
                    status = response.status(),
                    slotId = reqSlotId,
                    request = null
                )
            }

            else -> {
                val uuid = response.uuid()
                databaseManager.deleteSlotByUuid(callerGuid, reqSlotId, uuid)
                buildResult(
                    status = response.status(),
                    slotId = reqSlotId,
                    request = null
                )
            }
        }
        // Reached only for non-retryable responses whose row was found.
        OperationUtils.recordDelete(callerGuid, databaseManager)
        return result
    }

    private suspend fun ensureSlotRecorded(slot: Slot) {
        // Runs clearSlot for the REMOTE location, then inserts the LOCAL pending row built in
        // performDelete.
        databaseManager.clearSlot(callerGuid, reqSlotId, SlotLocation.REMOTE.ordinal)
        databaseManager.insertSlot(slot)
    }

    private fun buildResult(
        status: CloudSaveStatus,
        slotId: String,
        request: SlotConflict?,
        serverMessage: String? = null
    ): CloudSave.DeleteSlotResult {
        // Mapped against both callerGuid and the current profile guid; the mapped name is what
        // gets logged and returned.
        val mappedStatus = OperationUtils.mapStatus(
            status,
            slotId,
            callerGuid,
            userAgent.getCurrentProfileGuid()
        )
        // A uuid is logged only when a conflict request exists; otherwise it is null.
        cloudSaveCl.logWriteResult(
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            request?.slot()?.uuid(),
            mappedStatus.name
        )
        return if (request == null) {
            Log.d("nf_cloudsave_OperationDeleteSlot", "sendResponse: status: ${mappedStatus.name}")
            CloudSave.DeleteSlotResult(
                status = mappedStatus,
                serverMessage = serverMessage
            )
        } else {
            OperationUtils.reportRequest("nf_cloudsave_OperationDeleteSlot", mappedStatus, request)
            CloudSave.DeleteSlotResult(
                status = mappedStatus,
                conflictResolution = OperationUtils.resolutionFor(request),
                serverMessage = serverMessage
            )
        }
    }

    private suspend fun performDelete(): CloudSave.DeleteSlotResult {
        // Read before ensureSlotRecorded, which runs clearSlot for the REMOTE location.
        val version = databaseManager.getSlotVersion(callerGuid, reqSlotId, SlotLocation.REMOTE.ordinal)
        // No data or content hash. The REMOTE version and reqUuid tag this pending delete.
        val slot = Slot(callerGuid, reqSlotId, null, SlotLocation.LOCAL.ordinal, version, reqUuid, null)
        ensureSlotRecorded(slot)
        val context = netflixSdk.gameAppContext.applicationContext
        // Online the server is asked to delete the slot; otherwise the local record is reported as done.
        if (!OperationUtils.isOffline(context)) {
            return handleOnlineDeleteRequest("nf_cloudsave_OperationDeleteSlot", slot)
        }
        // Offline, the delete is reported OK without contacting the server, and the LOCAL row
        // stays in place.
        val result = buildResult(
            status = CloudSaveStatus.OK,
            slotId = reqSlotId,
            request = null
        )
        OperationUtils.recordDelete(callerGuid, databaseManager)
        return result
    }

    suspend fun handleOnlineDeleteRequest(
        traceLabel: String,
        slotMetadata: Slot
    ): CloudSave.DeleteSlotResult {
        val slot = databaseManager.getSlotVersion(callerGuid, reqSlotId, SlotLocation.REMOTE.ordinal)
        Log.d(traceLabel, "handleOnlineDeleteRequest ${slotMetadata.slotId()}, $slot")
        // Throws if no REMOTE version was found. deleteSlot catches it and maps it through
        // statusFor.
        val payload = slotMetadata.remoteVersion()!!
        val response = DeleteSlotRequest(
            reqSlotId,
            slot,
            payload,
            userAgent,
            slotMetadata.contentHash()
        ).execute()
        return handleDelete(slotMetadata, response)
    }

    private suspend fun logAndRecord() {
        Log.d("nf_cloudsave_OperationDeleteSlot", "$callerGuid, slotId: $reqSlotId")
        // recordDelete also runs here, so a completed delete calls it twice.
        OperationUtils.recordDelete(callerGuid, databaseManager)
    }

    private fun handleException(e: Exception): CloudSave.DeleteSlotResult {
        val status = OperationUtils.statusFor(e)
        OperationUtils.logFailure(e.message, status, e)
        return buildResult(
            status = status,
            slotId = reqSlotId,
            request = null
        )
    }

    companion object
}
