package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.MutateSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.b.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.b.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.b.MaturityLevel
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.b.Tracked
import com.netflix.nfgsdk.internal.graphql.data.models.ValidationError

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
        // The checksum is computed from the same payload string that is sent, so both travel
        // together in one mutation.
        val checksum = ServerError.checksum(base64String)
        val mutationObject = MutateSlotMutation(slotId, snapshotId, base64String, checksum)
        val graphQl = userAgent.graphQLClient()
        val response = graphQl.mutate(mutationObject, null, profileGuid)
        val data = response.data
        val result = data?.result()
        // Missing data and a missing result are both reported as a network error, with no snapshot
        // id or timestamp.
        if (result == null)
        {
            return ServerError.createError(slotId,
                requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null )
        }
        val typeName = result.typename()
        // Branches are tested in order and each one returns, so the first matching typename
        // decides the status.
        when {
            typeName == ErrorDetails.type.name -> {
                // On OK, the snapshot id, guid and timestamp come from the value path; any link
                // that is null yields null.
                return MutateSlotResponse(CloudSaveStatus.OK, slotId,
                    result.value()?.values()?.snapshot()?.fragment()?.snapshotId(),
                    result.value()?.values()?.snapshot()?.fragment()?.profile()?.guid(),
                    null, requestUuid, result.value()?.values()?.snapshot()?.fragment()?.timestamp()?.toString())
            }
            typeName == MaturityLevel.type.name -> {
                // On SLOT_CONFLICT, the same fields are read from the error details, so the caller
                // sees the snapshot the server holds.
                return MutateSlotResponse(CloudSaveStatus.SLOT_CONFLICT, slotId,
                    result.error()?.details()?.fragment()?.snapshotId(),
                    result.error()?.details()?.fragment()?.profile()?.guid(),
                    null, requestUuid, result.error()?.details()?.fragment()?.timestamp()?.toString())
            }
            // Reported as an internal error, not checked against the remaining types
            typeName == Tracked.type.name -> {
                return ServerError.createError(slotId,
                    requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
            typeName == ProfileSettings.type.name -> {
                return ServerError.createError(slotId,
                    requestUuid, CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, null, null )
            }
            typeName == Exclusive.type.name -> {
                return ServerError.createError(slotId,
                    requestUuid, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, null, null )
            }
            typeName == ValidationError.type.name -> {
                // Only validation errors pass the request id from the result as the last argument.
                return ServerError.createError(slotId,
                    requestUuid, CloudSaveStatus.ERROR_VALIDATION, null, result.request()?.id() )
            }
            else -> {
                // Any typename not listed above is treated as an internal error.
                return ServerError.createError(slotId,
                    requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
        }
    }
}
