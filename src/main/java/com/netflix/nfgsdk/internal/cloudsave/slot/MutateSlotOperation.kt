/*
 * Saves base64-encoded data to one cloud save slot with a GraphQL mutation and turns the server's
 * reply into a MutateSlotResponse. The single suspend method computes a checksum of the encoded
 * string and sends it with the slot id and nullable snapshot id under the given profile. It then
 * branches on the reply's __typename. Success and conflict replies carry a snapshot id, data and
 * timestamp back to the caller. Every other outcome, including a reply with no payload, becomes an
 * error response from CloudSaveUtils that keeps the caller's request UUID.
 */
package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SaveSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SizeLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.b.ProgressValidationError
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_SlotLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.models.SnapshotChecksumError

/**
 * All inputs are read-only and no state changes between calls, so calling mutateSlot again
 * recomputes the checksum and resends the same payload.
 */
internal class MutateSlotOperation(
    private val slotId: String,
    private val snapshotId: String?,
    private val base64String: String,
    private val requestUuid: String,

    private val userAgent: UserAgent,
    private val profileGuid: String
    ) {

    suspend fun mutateSlot(): MutateSlotResponse
    {
        // The checksum is taken over the base64 text itself, not over decoded bytes, and travels
        // in the same mutation as that text.
        val checksum = CloudSaveUtils.crc32(base64String)
        val mutationObject = NgpProgressSaveSlotMutation(slotId, snapshotId, base64String, checksum)
        val graphQl = userAgent.graphQLRepository()
        val response = graphQl.mutate(mutationObject, null, profileGuid)
        val data = response.data
        val result = data?.ngpProgress_saveSlot
        // A null here covers both a response with no data and data whose saveSlot field is null,
        // and both are reported as ERROR_NETWORK.
        if (result == null)
        {
            return CloudSaveUtils.buildErrorResponse(slotId,
                requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null )
        }
        val typeName = result.__typename
        // Branches are tried from top to bottom and each one returns, so the first matching type
        // name decides the status.
        when {
            typeName == NGPProgress_SaveSlotSuccess.type.name -> {
                // On OK, the snapshot id, data and timestamp come from the saved snapshot; any link
                // that is null yields null.
                return MutateSlotResponse(CloudSaveStatus.OK, slotId,
                    result.onNGPProgress_SaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.id,
                    result.onNGPProgress_SaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                    null, requestUuid, result.onNGPProgress_SaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.createTimestamp?.toString())
            }
            typeName == NGPProgress_SlotConflictError.type.name -> {
                // On SLOT_CONFLICT, the same fields are read from the conflict snapshot, so the caller
                // sees the snapshot the server holds.
                return MutateSlotResponse(CloudSaveStatus.SLOT_CONFLICT, slotId,
                    result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.id,
                    result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                    null, requestUuid, result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.createTimestamp?.toString())
            }
            // Reported as an internal error, not checked against the remaining types
            typeName == SnapshotChecksumError.snapshotChecksumError().name -> {
                return CloudSaveUtils.buildErrorResponse(slotId,
                    requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
            // The slot limit and size limit errors each map to their own status, with no snapshot
            // data and no description.
            typeName == NGPProgress_SlotLimitExceededError.type.name -> {
                return CloudSaveUtils.buildErrorResponse(slotId,
                    requestUuid, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, null, null )
            }
            typeName == NGPProgress_SizeLimitExceededError.type.name -> {
                return CloudSaveUtils.buildErrorResponse(slotId,
                    requestUuid, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, null, null )
            }
            typeName == ProgressValidationError.type().name -> {
                // Only validation errors pass the server's description as the last argument.
                return CloudSaveUtils.buildErrorResponse(slotId,
                    requestUuid, CloudSaveStatus.ERROR_VALIDATION, null, result.onNGPProgress_ValidationError?.description )
            }
            else -> {
                // Any other __typename ends as ERROR_INTERNAL, so an unrecognised reply never
                // reaches the caller as OK.
                return CloudSaveUtils.buildErrorResponse(slotId,
                    requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
        }
    }
}
