package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.SlotQuery
import com.netflix.nfgsdk.internal.graphql.data.b.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.models.UnknownSlotError
import com.netflix.nfgsdk.internal.graphql.data.models.ValidationError

internal class QuerySlotOperation(
    private val slotId: String,
    private val userAgent: UserAgent
    ) {

    /**
     * The lookup has no request uuid, so every response here carries an empty string in that
     * field.
     */
    suspend fun querySlot(): MutateSlotResponse {
        val querySlotObject = SlotQuery(slotId)
        val response = userAgent.graphQLClient().query(querySlotObject)
        val data = response.data
        val slot = data?.slot()
        // Missing data and a missing slot are both reported as a network error.
        if (slot == null)
        {
            return ServerError.createError(slotId,"", CloudSaveStatus.ERROR_NETWORK, null, null )
        }
        val typeName = slot.typename()
        when {
            typeName == JsonSerializer.type.name -> {
                // On OK, the snapshot fields are read from the value path; any null link yields
                // null.
                return MutateSlotResponse( CloudSaveStatus.OK, slotId, slot.value()?.values()?.fragment()?.snapshotId(),
                                    slot.value()?.values()?.fragment()?.profile()?.guid(),
                                    null, "", slot.value()?.values()?.fragment()?.timestamp()?.toString() )
            }
            typeName == UnknownSlotError.type.name -> {
                return ServerError.createError(slotId,"",
                    CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null )

            }
            // Only validation errors pass the request id from the slot as the last argument.
            typeName == ValidationError.type.name -> {
                return ServerError.createError(slotId,"",
                    CloudSaveStatus.ERROR_VALIDATION, null, slot.request()?.id() )
            }
            else -> {
                // Any typename not listed above is treated as an internal error.
                return ServerError.createError(slotId,"", CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
        }
    }
}
