package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.SdkCore.NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.cl.CloudSaveCl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveSlotOperation(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: NetflixSdk,
    databaseManager: CloudSaveRepository,
    private val slotInfo: SlotInfo,
    private val cloudSaveCl: CloudSaveCl,
    private val reqUuid: String = OperationUtils.newRequestUuid(),
) :
    CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }

    suspend fun execute(): CloudSave.SaveSlotResult = withContext(Dispatchers.IO) {
        try {
            // Only a null payload is rejected here; a non-null empty array passes this check and
            // is persisted.
            if (slotInfo.dataBytes == null) {
                return@withContext sendResponse(
                    CloudSaveStatus.ERROR_VALIDATION,
                    reqSlotId,
                    null,
                    null,
                    "data bytes empty"
                )
            }

            val newSlot = toSlot(slotInfo, reqUuid)

            // The slot is stored locally before either branch, so both the online and offline
            // paths start from the persisted copy.
            persistSlot(newSlot)

            val context = netflixSdk.gameAppContext.applicationContext
            if (OperationUtils.isNetworkAvailable(context)) {
                // When the network is available, OK is returned right after the local persist,
                // without calling writeSlot; the cast works because respond routes through
                // createCallbackResult, which builds a SaveSlotResult.
                val result = respond(CloudSaveStatus.OK, reqSlotId, null) as CloudSave.SaveSlotResult
                OperationUtils.saveToDatabase(callerGuid, databaseManager)
                result
            } else {
                // With no network, writeSlot decides the result; the local copy was already
                // persisted above, so it stays saved whatever writeSlot reports.
                val result = writeSlot(TAG, newSlot)
                OperationUtils.saveToDatabase(callerGuid, databaseManager)
                result as CloudSave.SaveSlotResult
            }
        } catch (e: Exception) {
            // Any exception in validation, persist or write ends up here, so callers get a
            // SaveSlotResult instead of a thrown error.
            reportError(TAG, reqUuid, e) as CloudSave.SaveSlotResult
        }
    }

    fun sendResponse(
        status: CloudSaveStatus,
        reqSlotId: String?,
        reqGameData: String?,
        latestSlotData: SlotData?,
        error: String?
    ): CloudSave.SaveSlotResult {
        val errCode = OperationUtils.cloudSaveStatus(
            status,
            reqSlotId,
            callerGuid,
            userAgent.currentProfileGuid
        )

        CloudSaveCl.logWrite(
            cloudSaveCl = cloudSaveCl,
            saveWriteType = CloudSaveWriteType.saveSlot,
            reqSlotId = this.reqSlotId,
            reqGameData = reqGameData,
            operationResult = errCode.name,
        )

        // Without latest slot data there is nothing to resolve, so no conflict slot is attached.
        if (latestSlotData == null) {
            Log.debug(TAG, "sendResponse: status: ${errCode.name}")
            return CloudSave.SaveSlotResult(errCode, null, error)
        }
        OperationUtils.saveLog(TAG, errCode, latestSlotData)
        val conflictSaveSlot = OperationUtils.conflictResolution(latestSlotData)
        return CloudSave.SaveSlotResult(errCode, conflictSaveSlot, error)
    }

    override fun createCallbackResult(
        status: CloudSaveStatus,
        reqSlotId: String?,
        reqGameData: String?,
        latestSlotData: SlotData?,
        error: String?
    ): CloudSave.CallbackResult {
        // Routes the base class callbacks through sendResponse, so every result is logged and is a
        // SaveSlotResult.
        return sendResponse(status, reqSlotId, reqGameData, latestSlotData, error)
    }
}
