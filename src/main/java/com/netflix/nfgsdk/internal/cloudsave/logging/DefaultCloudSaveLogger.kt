/*
 * Implements the cloud save logger by turning each call into an event object and sending it
 * through Logger.logEvent. Read and write requests arrive as bytes and report both the string
 * length from CloudSaveUtils.encodeBase64 and the raw size. Responses arrive as strings and report
 * the string length and the size that CloudSaveUtils.decodeBase64 gives. Resolution calls reuse
 * the write path, tagged as a remote or local resolve. The object keeps no state between calls.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeCloudSaveDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.CloudSaveDbRecord
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.cl.model.game.mobile.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils

object DefaultCloudSaveLogger : CloudSaveLogger {

    override fun logClReadRequest(readType: CloudSaveReadType, id: String?, clientId: String?, data: ByteArray?) {
        // Both the encoded length and the raw byte count are logged; a null payload leaves the raw
        // size null.
        val stringData = CloudSaveUtils.encodeBase64(data)
        // The response code slot is null because this event records the request as sent, not yet
        // answered.
        val clReadReq = CloudSaveReadRequest(clientId,
                stringData?.length?.toDouble(),
                data?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                readType,
                id,
                null)
        Logger.logEvent(clReadReq)
    }

    override fun logClReadResponse(readType: CloudSaveReadType, id: String?, clientId: String?, respCodeName: String, data: String?) {
        // Here data is the encoded string, so its length is the encoded size, and decoding it
        // gives the raw byte count.
        val clReadReq = CloudSaveReadRequest(clientId,
                data?.length?.toDouble(),
                CloudSaveUtils.decodeBase64(data)?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                readType,
                id,
                respCodeName)
        Logger.logEvent(clReadReq)
    }

    override fun logClResolveRequest(resolution: CloudSaveResolution, id: String?, clientId: String?) {
        // Any resolution other than KEEP_REMOTE is logged as a local resolve, and no payload is
        // passed, so the raw size stays null.
        val messageType = if (resolution == CloudSaveResolution.KEEP_REMOTE)
            CloudSaveWriteType.resolveSlotRemote
        else
            CloudSaveWriteType.resolveSlotLocal
        logClWriteRequest(messageType, id, clientId)
    }

    override fun logClResolveResponse(resolution: CloudSaveResolution, id: String?, clientId: String?, respCodeName: String, data: String?) {
        val messageType = if (resolution == CloudSaveResolution.KEEP_REMOTE)
            CloudSaveWriteType.resolveSlotRemote
        else
            CloudSaveWriteType.resolveSlotLocal

        // Uses the same mapping as the request, so a resolve's request and response events carry
        // the same write type.
        logClWriteResponse(messageType, id, clientId , respCodeName, data)
    }

    override fun logClSlots(slots: List<Slot>) {

        // Each slot becomes one record; the logged size is the length of the stored content
        // string, or null when the slot has no content.
        val slotDbRecord = slots.map {
                CloudSaveDbRecord(it.lastSnapshotId,
                        it.content?.length?.toDouble(),
                        toSlotStatus(it.state),
                        it.profileGuid,
                        it.requestUuid,
                        it.slotId)
        }
        // All records go out in one summary event, so an empty slot list still logs one event with
        // an empty array.
        Logger.logEvent(SummarizeCloudSaveDB(slotDbRecord.toTypedArray()))
    }

    override fun logClError(status: CloudSaveStatus, throwable: Throwable) {
        // The throwable is wrapped as the cause of a CloudSaveException so the logged stack trace
        // shows both; when it has no message, the status name is used instead.
        val details = ErrorDetails(status.name, status.value.toString(), null, Log.getStackTraceString(CloudSaveException(throwable.message?:status.name, throwable)), null)
        Logger.logEvent(ErrorOccurred(ErrorType.cloudSave, details))
    }

    override fun logClWriteRequest(writeType: CloudSaveWriteType, id: String?, clientId: String?, data: ByteArray?) {
        val stringData = CloudSaveUtils.encodeBase64(data)
        val clWriteReq = CloudSaveWriteRequest(clientId,
                stringData?.length?.toDouble(),
                data?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                writeType,
                id,
                null)
        Logger.logEvent(clWriteReq)

    }

    override fun logClWriteResponse(writeType: CloudSaveWriteType, id: String?, clientId: String?, respCodeName: String, data: String?) {
        // Despite its name, stringData holds the decoded bytes, so its size is the raw payload
        // size.
        val stringData = CloudSaveUtils.decodeBase64(data)
        val clWriteReq = CloudSaveWriteRequest(clientId,
                data?.length?.toDouble(),
                stringData?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                writeType,
                id, respCodeName)

        Logger.logEvent(clWriteReq)
    }

    /**
     * Matches the stored int against SlotState ordinals, so reordering SlotState changes this
     * mapping; any unmatched value, such as 99, is logged as local.
     */
    private fun toSlotStatus(status: Int) : SlotStatus {
        return when (status) {
            SlotState.LOCAL.ordinal -> SlotStatus.local
            SlotState.REMOTE.ordinal -> SlotStatus.remote
            SlotState.CONFLICT.ordinal -> SlotStatus.conflict
            else -> SlotStatus.local
        }
    }

}
