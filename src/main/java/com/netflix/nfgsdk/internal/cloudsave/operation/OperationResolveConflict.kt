/*
 * Resolves a save conflict on one of the caller's slots, following the chosen resolution.
 * resolveAsync runs resolve on the IO dispatcher. KEEP_REMOTE only drops the slot's non-remote
 * rows. Any other resolution copies the conflict (or local) content into a new local slot, removes
 * the conflict row, then finishes offline, runs an online delete, or calls handleSlot. Responses
 * built here pass their status through resolveStatus and are logged.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a new request uuid. It is stamped on the copied local slot and passed to
 * reportError, so both tie back to this request.
 */
class OperationResolveConflict(callerGuid: String, reqSlotId: String, userAgent: UserAgent,
                       netflixSdk: NetflixSdkImpl,
                       databaseManager: CloudSaveRepository,
                       private val resolution: CloudSaveResolution,
                       private val cloudSaveCl: CloudSaveLogger,
                       private val reqUuid: String = CloudSaveUtils.newRequestUuid())
    : CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    /**
     * Every response is a ResolveConflictResult. The request tuple is ignored, and s2 becomes the
     * result's message field.
     */
    override fun getResponse(status: CloudSaveStatus, s: String?, s1: String?, request: SlotTuple?, s2: String?): CloudSave.CallbackResult =
            resolveConflict(status, s, s1, s2)

    private fun resolveConflict(status: CloudSaveStatus, s: String?, s1: String?, s2: String?): CloudSave.ResolveConflictResult {
        // The raw status is adjusted using the slot id, the caller guid and the current profile
        // guid, and the adjusted name is what gets logged.
        val result: CloudSaveStatus = CloudSaveUtils.resolveStatus(status, s, callerGuid, userAgent.currentProfileGuid)
        cloudSaveCl.logClResolveResponse(resolution, s, s1, result.name)
        return CloudSave.ResolveConflictResult(result, s2)
    }

    private suspend fun finishResolve(uuid: String?): CloudSave.ResolveConflictResult {
        // Reports OK for the requested slot, then purges the caller's slots. uuid is null when no
        // slot was found.
        val result = getResponse(CloudSaveStatus.OK, reqSlotId, uuid) as CloudSave.ResolveConflictResult
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
        return result
    }

    // Takes the conflicting slot, or else the local one, and copies its data into a new local slot for this request
    private suspend fun findSlot(): Slot? =
            (databaseManager.getSlot(callerGuid, reqSlotId, SlotState.CONFLICT.ordinal)
                    ?: databaseManager.getSlot(callerGuid, reqSlotId, SlotState.LOCAL.ordinal))
                    ?.let { Slot(callerGuid, reqSlotId, it.content, SlotState.LOCAL.ordinal, null, reqUuid, null) }

    suspend fun resolve(): CloudSave.ResolveConflictResult {
        // Local and conflict copies are deleted, and the remote row's uuid, or null if there is
        // none, is reported as OK.
        if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            // keep remote case
            databaseManager.deleteSlotWhereStateNot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
            val remoteSlot = databaseManager.getSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
            return finishResolve(remoteSlot?.requestUuid)
        }

        // With neither a conflict row nor a local row there is nothing to keep, but OK is still
        // reported.
        val slot = findSlot()
        if (slot == null) {
            return finishResolve(null)
        }
        // The content is written as a local row before its conflict source is deleted.
        persist(slot)
        // The local copy now stands in for the conflict, so later reads find none.
        databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.CONFLICT.ordinal)

        // Offline, no network step runs, and OK is reported with the new slot's uuid.
        if (CloudSaveUtils.isOffline(netflixSdk.gameAppContext.applicationContext)) {
            return finishResolve(slot.requestUuid)
        } else if (slot.isLocalOnly) {
            Log.d(TAG, "doing pending delete for local resolve case")
            // The delete operation's status and server message become this result.
            val result = DeleteSlotOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager, cloudSaveCl).handleOnlineDeleteRequest(TAG, slot)
            Log.d(TAG, "previousUpload result " + result.status)
            return resolveConflict(result.status, reqSlotId, null,
                    result.serverMessage)
        } else {
            // The caller's slots are purged before handleSlot's result is returned.
            val result = handleSlot(TAG, slot)
            CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
            return result as CloudSave.ResolveConflictResult
        }
    }

    suspend fun resolveAsync(): CloudSave.ResolveConflictResult {
        // Any Exception from resolve goes to reportError with this request's uuid, and that value
        // is cast to the result type.
        return withContext(Dispatchers.IO) {
            logResolution(resolution)
            try {
                resolve()
            } catch(ex : Exception) {
                reportError(TAG, reqUuid, ex)
            }
        } as CloudSave.ResolveConflictResult
    }

    private fun logResolution(data : CloudSaveResolution) {
        Log.d(TAG, callerGuid + ", slotId: " + reqSlotId + ", data: " + data.name)
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationResolveConflict"
    }
}
