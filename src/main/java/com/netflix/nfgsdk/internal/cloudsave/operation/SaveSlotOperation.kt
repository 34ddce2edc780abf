/*
 * Saves one cloud-save slot for the calling game. execute checks the data, builds a slot stamped
 * with the request uuid and persists it locally. If the device is offline it answers OK; otherwise
 * the inherited handleSlot decides the result. On both paths the caller's slot data is purged
 * afterwards, and exceptions are turned into a result by reportError. Responses go through
 * sendResponse, via the getResponse override.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveSlotOperation(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: NetflixSdkImpl,
    databaseManager: CloudSaveRepository,
    private val slotInfo: SlotInfo,
    private val cloudSaveCl: CloudSaveLogger,
    private val reqUuid: String = CloudSaveUtils.newRequestUuid(),
) :
    CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }

    /**
     * Runs on Dispatchers.IO because it persists to the database and may make network calls
     * through handleSlot.
     */
    suspend fun execute(): CloudSave.SaveSlotResult = withContext(Dispatchers.IO) {
        try {
            // Only a null array is rejected, and this happens before anything is persisted or
            // purged.
            if (slotInfo.dataBytes == null) {
                return@withContext sendResponse(
                    CloudSaveStatus.ERROR_VALIDATION,
                    reqSlotId,
                    null,
                    null,
                    "data bytes empty"
                )
            }

            val newSlot = newSlot(slotInfo, reqUuid)

            persist(newSlot)

            val context = netflixSdk.gameAppContext.applicationContext
            if (CloudSaveUtils.isOffline(context)) {
                // Offline, OK is returned right after the local persist, without calling
                // handleSlot; the cast works because getResponse builds a SaveSlotResult here.
                val result = getResponse(CloudSaveStatus.OK, reqSlotId, null) as CloudSave.SaveSlotResult
                CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
                result
            } else {
                // Online, handleSlot decides the result; the local copy was already persisted
                // above, so it stays saved whatever handleSlot reports.
                val result = handleSlot(TAG, newSlot)
                CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
                result as CloudSave.SaveSlotResult
            }
        } catch (e: Exception) {
            reportError(TAG, reqUuid, e) as CloudSave.SaveSlotResult
        }
    }

    fun sendResponse(
        status: CloudSaveStatus,
        reqSlotId: String?,
        reqGameData: String?,
        latestSlotData: SlotTuple?,
        error: String?
    ): CloudSave.SaveSlotResult {
        // The returned status is resolved from the requested status, the slot id, the caller guid
        // and the current profile guid, so it can differ from status.
        val errCode = CloudSaveUtils.resolveStatus(
            status,
            reqSlotId,
            callerGuid,
            userAgent.currentProfileGuid
        )

        // The logged id is the operation's own reqSlotId property, not the reqSlotId parameter.
        cloudSaveCl.logClWriteResponse(
            writeType = CloudSaveWriteType.saveSlot,
            id = this.reqSlotId,
            clientId = reqGameData,
            respCodeName = errCode.name,
        )

        if (latestSlotData == null) {
            Log.debug(TAG, "sendResponse: status: ${errCode.name}")
            return CloudSave.SaveSlotResult(errCode, null, error)
        }
        CloudSaveUtils.logSlotTuples(TAG, errCode, latestSlotData)
        // With a latest slot tuple, conflictResolution picks the slot handed back to the caller
        // alongside the status.
        val conflictSaveSlot = CloudSaveUtils.conflictResolution(latestSlotData)
        return CloudSave.SaveSlotResult(errCode, conflictSaveSlot, error)
    }

    /**
     * Routes the base class's response building to sendResponse, so base-class results come back
     * as SaveSlotResult.
     */
    override fun getResponse(
        status: CloudSaveStatus,
        reqSlotId: String?,
        reqGameData: String?,
        latestSlotData: SlotTuple?,
        error: String?
    ): CloudSave.CallbackResult {
        return sendResponse(status, reqSlotId, reqGameData, latestSlotData, error)
    }
}
