/*
 * Sends one slot's local save to the server and brings local storage in line with the reply.
 * handleSlot reads the latest LOCAL snapshot id, builds a MutateSlotOperation from the slot and
 * awaits mutateSlot. It then passes the reply to resolve, which changes stored rows by status and
 * asks the subclass's getResponse for the callback result. newSlot and persist create and store
 * the LOCAL row that handleSlot later sends, and reportError covers thrown exceptions. All shared
 * state lives in databaseManager, keyed by callerGuid and reqSlotId.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for cloud save operations on a single slot.
 *
 * @param callerGuid   GUID of the caller
 * @param reqSlotId    The Slot ID
 * @param userAgent    [UserAgent] passed to the remote save call
 * @param netflixSdk   The SDK instance
 * @param databaseManager The [CloudSaveRepository]
 */
abstract class CloudSaveOperation(
    protected val callerGuid: String,
    protected val reqSlotId: String,
    protected val userAgent: UserAgent,
    protected val netflixSdk: NetflixSdkImpl,
    protected val databaseManager: CloudSaveRepository
) {
    /**
     * The slot must carry non-null content and requestUuid, since both are read with !! when the
     * request is built.
     */
    suspend fun handleSlot(tag: String, slot: Slot): CloudSave.CallbackResult {
        // Only LOCAL-state rows are searched here, while persist asks for the last snapshot id
        // without a state filter.
        val lastSnapshotId =
            databaseManager.getLastSnapshotId(callerGuid, reqSlotId, SlotState.LOCAL.ordinal)
        // Only the first ten characters are logged, so a 3-character content logs whole and a
        // 500-character one logs 10; a null content logs null.
        val content = slot.content?.substring(0, min(slot.content!!.length, 10))
        Log.d(
            tag,
            "slotId: $slot, snapshotId:$lastSnapshotId, content: $content"
        )

        // The request targets reqSlotId from the constructor, not any id held in the slot row.
        val call = MutateSlotOperation(
            slotId = reqSlotId,
            snapshotId = lastSnapshotId,
            base64String = slot.content!!,
            requestUuid = slot.requestUuid!!,
            userAgent = userAgent,
            profileGuid = slot.profileGuid
        )

        val response: MutateSlotResponse = call.mutateSlot()

        return resolve(slot, response)
    }

    suspend fun reportError(
        path: String,
        snapshotId: String,
        error: Exception
    ): CloudSave.CallbackResult {
        // The deletion runs in a new IO-scope coroutine that is not awaited, so the result below
        // can be returned before the row is gone.
        CoroutineScope(Dispatchers.IO).launch {
            databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, snapshotId)
        }
        // The exception is mapped to a status, reported, and returned with no ifMatch value.
        val status = CloudSaveUtils.toCloudSaveStatus(error)
        CloudSaveUtils.reportException(error.message, status, error)
        return getResponse(status, reqSlotId, null)
    }

    /**
     * A new slot starts in local storage with no snapshot id and no remote timestamp; the request
     * UUID goes with it.
     */
    fun newSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        val content = CloudSaveUtils.slotInfoToBase64(slotInfo)

        return Slot(
            callerGuid,
            reqSlotId,
            content,
            SlotState.LOCAL.ordinal,
            lastSnapshotId = null,
            reqUuid,
            remoteTimestamp = null
        )
    }

    suspend fun persist(slot: Slot) {
        // The remote copy of this slot is replaced by the local one, which keeps the snapshot id
        // the server last gave for the request; then the shared state is refreshed.
        val lastSnapshotId = databaseManager.getLastSnapshotId(callerGuid, reqSlotId)
        databaseManager.deleteSlot(callerGuid, reqSlotId, SlotState.REMOTE.ordinal)
        databaseManager.saveSlot(slot.copy(lastSnapshotId = lastSnapshotId))
        CloudSaveUtils.purgeSlot(callerGuid, databaseManager)
    }

    /** Applies the server response to local storage and builds the callback result. */
    private suspend fun resolve(
        slot: Slot,
        response: MutateSlotResponse
    ): CloudSave.CallbackResult {
        // If no stored row matches this reply's slot id and request UUID, the call reports
        // ERROR_NETWORK and leaves storage untouched.
        val storageSlot =
            databaseManager.findSlot(callerGuid, response.slotId, response.requestUuid)
        if (storageSlot == null) {
            return getResponse(CloudSaveStatus.ERROR_NETWORK, response.slotId, response.requestUuid)
        }

        // Network-type statuses return before any row is deleted, so the local row for this
        // request stays stored.
        if (CloudSaveUtils.isNetworkError(response.responseStatus)) {
            return getResponse(response.responseStatus, response.slotId, response.requestUuid)
        }

        when (response.responseStatus) {
            CloudSaveStatus.OK -> {
                // On success the request's local row is swapped for a REMOTE row built from the
                // server reply.
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                databaseManager.saveSlot(CloudSaveUtils.remoteSlot(callerGuid, response))
                return getResponse(CloudSaveStatus.OK, response.slotId, response.requestUuid)
            }

            CloudSaveStatus.SLOT_CONFLICT -> {
                // On conflict both versions are kept: the sent content is re-stored as a conflict
                // slot beside the server's copy, then resolveSlots builds the pair handed back.
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                databaseManager.saveSlot(CloudSaveUtils.conflictSlot(callerGuid, slot))
                databaseManager.saveSlot(CloudSaveUtils.remoteSlot(callerGuid, response))
                val newRequest =
                    CloudSaveUtils.resolveSlots(callerGuid, reqSlotId, databaseManager)
                // ifMatch comes from the resolved pair's local entry and is null when that pair
                // has no local slot.
                return getResponse(response.responseStatus, reqSlotId, newRequest.local?.requestUuid, newRequest)
            }

            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                // For these rejections the stored REMOTE row is dropped as well as the request's
                // row, and the server's error description goes out as the message.
                databaseManager.deleteSlotByRequestUuid(callerGuid, reqSlotId, response.requestUuid)
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    SlotState.REMOTE.ordinal
                )
                return getResponse(
                    response.responseStatus,
                    response.slotId, response.requestUuid,
                    message = response.errorDescription
                )
            }

            CloudSaveStatus.ERROR_INTERNAL -> {
                // An internal error removes only this request's row; the REMOTE row stays.
                databaseManager.deleteSlotByRequestUuid(
                    this.callerGuid,
                    this.reqSlotId,
                    response.requestUuid
                )
                return getResponse(response.responseStatus, reqSlotId, response.requestUuid)
            }

            else -> {
                // Any status not matched above is reported as ERROR_UNKNOWN after the request's
                // row is removed.
                databaseManager.deleteSlotByRequestUuid(this.callerGuid, this.reqSlotId, response.requestUuid)
                return getResponse(CloudSaveStatus.ERROR_UNKNOWN, reqSlotId, response.requestUuid)
            }
        }
    }

    /**
     * In resolve, ifMatch receives a request UUID, and request is set only on the conflict path.
     */
    abstract fun getResponse(
        status: CloudSaveStatus,
        slotId: String?,
        ifMatch: String?,
        request: SlotTuple? = null,
        message: String? = null
    ): CloudSave.CallbackResult
}
