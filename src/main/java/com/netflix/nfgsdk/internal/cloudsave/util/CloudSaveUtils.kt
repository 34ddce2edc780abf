/*
 * Helpers for the cloud-save flow, reached through the ErrorHandler companion object and holding
 * no state of their own. Exceptions map to CloudSaveStatus values, and resolveStatus then settles
 * the final status against the caller profile. Slot rows are built in REMOTE or CONFLICT state
 * from server responses or local rows. resolveSlots loads the local and remote pair that
 * conflictResolution and logSlotTuples read. Base64 and CRC32 helpers turn slot data into the
 * strings stored in rows and responses.
 */
package com.netflix.nfgsdk.internal.cloudsave.util

import android.content.Context

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugSettings
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple

import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32

import android.database.sqlite.SQLiteFullException

class CloudSaveUtils {
    companion object ErrorHandler {
        /**
         * isOfflineMode always returns false, so the result depends only on
         * ConnectivityUtils.isConnected.
         */
        fun isOffline(context: Context): Boolean {
            return isOfflineMode() || !ConnectivityUtils.isConnected(context)
        }

        fun isNetworkError(response: CloudSaveStatus): Boolean {
            return (response == CloudSaveStatus.ERROR_NETWORK)
        }

        /**
         * Anything not listed falls to ERROR_NETWORK. For example, an IllegalStateException yields
         * ERROR_NETWORK and so passes isNetworkError, while SQLiteFullException yields ERROR_IO.
         */
        fun toCloudSaveStatus(exception: Throwable): CloudSaveStatus {
            return when (exception) {
                is SQLiteFullException -> CloudSaveStatus.ERROR_IO
                is NumberFormatException,
                is CompletionException -> CloudSaveStatus.ERROR_INTERNAL
                else -> CloudSaveStatus.ERROR_NETWORK
            }
        }

        fun resolveStatus(
                status: CloudSaveStatus,
                conflictPolicy: String?,
                callerGuid: String,
                newUuid: String?): CloudSaveStatus {
            // Order matters: the profile check runs first, so caller "a" with newUuid "b" and a
            // null policy gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH, not ERROR_UNKNOWN. A null
            // newUuid never equals the non-null callerGuid, so it also counts as a switch.
            return when {
                callerGuid != newUuid -> CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                conflictPolicy == null -> CloudSaveStatus.ERROR_UNKNOWN
                else -> {
                    status
                }
            }
        }

        // A pending conflict slot takes precedence over the plain local slot
        suspend fun resolveSlots(id: String, uuid: String, slotDAO: CloudSaveRepository): SlotTuple {
            // Up to three repository reads. Either side of the returned tuple is null when no row
            // exists in the matching state.
            val localSlot = slotDAO.getSlot(id, uuid, SlotState.CONFLICT.ordinal) ?: slotDAO.getSlot(id, uuid, SlotState.LOCAL.ordinal)
            val remoteSlot = slotDAO.getSlot(id, uuid, SlotState.REMOTE.ordinal)
            return SlotTuple(localSlot, remoteSlot)
        }

        /**
         * Random version-4 UUID in its 36-character hyphenated text form, so no two requests share
         * an id in practice.
         */
        fun newRequestUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Builds the REMOTE-state row from a server response: content, snapshot id and remote
         * timestamp are copied over, and the request uuid slot stays null.
         */
        fun remoteSlot(callerGuid: String, response: MutateSlotResponse): Slot {
            return response.run {
                Slot(
                        callerGuid,
                        slotId,
                        base64String,
                        SlotState.REMOTE.ordinal,
                        currentSnapshotId,
                        null,
                        remoteTimestamp
                )
            }
        }

        /**
         * A conflict copy keeps only the slot id and content. Its snapshot id, request uuid and
         * remote timestamp are left null.
         */
        fun conflictSlot(callerGuid: String, localSlot: Slot): Slot {
            return localSlot.run {
                Slot(
                        callerGuid,
                        slotId,
                        content,
                        SlotState.CONFLICT.ordinal,
                        null,
                        null,
                        null)
            }
        }

        /**
         * Requires both a local and a remote slot; a null local or remote slot throws a
         * NullPointerException here. Only the remote timestamp may be null.
         */
        fun conflictResolution(slotTuple: SlotTuple): ConflictResolution {
            val local = ExtendedSlotInfo(
                    slotTuple.local!!.remoteTimestamp,
                    slotTuple.local!!.content)

            val remote = ExtendedSlotInfo(
                    slotTuple.remote?.remoteTimestamp,
                    slotTuple.remote!!.content)

            return ConflictResolution(local, remote)
        }

        /**
         * Only the status, slot id, timestamp, request uuid and anti-rollback counter come from
         * the caller; the two other fields are null.
         */
        fun buildErrorResponse(slotId: String, requestUuid: String, status: CloudSaveStatus, antiRollbackCounter: String?, timestamp: String?): MutateSlotResponse {
            return MutateSlotResponse(
                    status,
                    slotId,
                    null,
                    null,
                    timestamp,
                    requestUuid,
                    antiRollbackCounter)
        }

        /**
         * The event carries the status name and its numeric value as text. The stack trace is
         * taken from a CloudSaveException wrapping the cause, whose message falls back to the
         * status name when message is null.
         */
        fun reportException(message: String?, status: CloudSaveStatus, exception: Throwable) {
            Log.e("nf_cloudsave_exception", exception.toString())
            if (DebugSettings.DEBUG_ENABLED) {
                exception.printStackTrace()
            }
            Logger.logEvent(
                    ErrorOccurred(ErrorType.cloudSave, ErrorDetails(status.name, status.value.toString(),
                            null,
                            Log.getStackTraceString(CloudSaveException(message ?: status.name, exception)),
                            null)))

        }

        fun logSlotTuples(tag: String, status: CloudSaveStatus, slotTuple: SlotTuple) {
            // Each side logs at most the first 10 characters of its content, so 4-character
            // content is logged whole. A missing slot or null content logs as "null".
            val remoteDataCRC = slotTuple.remote?.let { remote -> remote.content?.let { it.substring(0, Math.min(remote.content!!.length, 10)) } }
            val localDataCRC = slotTuple.local?.content?.let { it.substring(0, Math.min(slotTuple.local!!.content!!.length, 10)) }
            Log.d(tag, "slotTuple(local)  status: ${status.name}, data: $remoteDataCRC")
            Log.d(tag, "slotTuple(remote) status: ${status.name}, data: $localDataCRC")
        }

        /**
         * An ExtendedSlotInfo reuses its stored base64 string; any other SlotInfo has its bytes
         * encoded, giving null when dataBytes is null.
         */
        fun slotInfoToBase64(slotInfo: SlotInfo): String? = if (slotInfo is ExtendedSlotInfo) slotInfo.base64String else encodeBase64(slotInfo.dataBytes)

        /**
         * The basic java.util.Base64 decoder throws IllegalArgumentException on text outside its
         * alphabet or with bad padding.
         */
        fun decodeBase64(data: String?): ByteArray? = data?.let { java.util.Base64.getDecoder().decode(data) }

        fun encodeBase64(data: ByteArray?): String? = data?.let { java.util.Base64.getEncoder().encodeToString(data) }

        /**
         * String.toByteArray encodes as UTF-8. CRC32.value is an unsigned 32-bit checksum held in
         * a Long, so the decimal result lies between 0 and 4294967295.
         */
        fun crc32(base64Input: String): String {
            val checksum32 = CRC32()
            checksum32.update(base64Input.toByteArray())
            return checksum32.value.toString()
        }

        /**
         * The rows are logged only for a non-null id. The CL summary always goes out, for every
         * profile when the id is null.
         */
        suspend fun purgeSlot(id: String?, slotDao: CloudSaveRepository) {
            if (id != null) {
                slotDao.logSlots(id)
            }
            slotDao.refreshSlots(id)
        }

        fun isOfflineMode(): Boolean {
            return false
        }
    }
}
