/*
 * Sends a delete-slot mutation for one slot through the user agent's GraphQL repository, passing
 * the profile GUID, and turns the response into a MutateSlotResponse. The slot, optional snapshot
 * id and request UUID are fixed at construction, so every call to saveSlot repeats the same
 * request. The response's __typename picks the status, and every result echoes the request UUID so
 * callers can match it.
 */
package com.netflix.nfgsdk.internal.cloudsave.requests

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.slot.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.b.ProgressValidationError
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_DeleteSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSlotNotFoundError

internal class SlotSaver(
    private val slotId: String,
    private val snapshotId: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val profileGuid: String,
) {
    suspend fun saveSlot(): MutateSlotResponse {
        val result = userAgent.graphQLRepository().mutate(
            NgpProgressDeleteSlotMutation(
                slotName = slotId,
                snapShotId = snapshotId
            ),
            null,
            profileGuid
        )

        val saveSlotResult = result.data?.ngpProgress_deleteSlot

        // If the data object or the deleteSlot field is absent, the result is ERROR_NETWORK with
        // no snapshot and no message.
        if (saveSlotResult == null) {
            return CloudSaveUtils.buildErrorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null)
        } else if (saveSlotResult.__typename == NGPProgress_DeleteSlotSuccess.type.name) {
            // On success the server's slot id and last snapshot id are used, and the requested
            // slotId stands in when the success payload itself is null.
            val slot = saveSlotResult.onNGPProgress_DeleteSlotSuccess
            return MutateSlotResponse(
                CloudSaveStatus.OK,
                slot?.slotClientId ?: slotId,
                slot?.lastSnapshotId,
                null,
                null,
                requestUuid,
                null
            )
        } else if (saveSlotResult.__typename == NGPProgress_SlotConflictError.type.name) {
            // On a conflict the server's current snapshot id, its base64 data and its creation
            // timestamp as a string are returned, and each is null if any link in the chain is
            // missing.
            val errorDetails = saveSlotResult.onNGPProgress_SlotConflictError?.currentSnapshot
            return MutateSlotResponse(
                CloudSaveStatus.SLOT_CONFLICT,
                slotId,
                errorDetails?.snapshot?.id,
                errorDetails?.snapshot?.directDownload?.base64Data,
                null,
                requestUuid,
                errorDetails?.snapshot?.createTimestamp?.toString()
            )
        } else if (saveSlotResult.__typename == NGPProgressSlotNotFoundError.type.name) {
            return CloudSaveUtils.buildErrorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
        } else if (saveSlotResult.__typename == ProgressValidationError.type().name) {
            // This is the only branch that forwards a message, the validation error's description.
            val errorMessage = saveSlotResult.onNGPProgress_ValidationError?.description
            return CloudSaveUtils.buildErrorResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                errorMessage
            )
        } else {
            // Any typename not matched above maps to ERROR_INTERNAL.
            return CloudSaveUtils.buildErrorResponse(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }
}
