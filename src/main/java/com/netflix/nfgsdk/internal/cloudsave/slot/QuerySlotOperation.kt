/*
 * Reads one cloud save slot with a GraphQL query and maps the reply onto the same
 * MutateSlotResponse used for saves. querySlot sends only the slot id, then branches on the
 * reply's __typename. A found slot yields its current snapshot id, data and timestamp. Not-found,
 * validation and unrecognised replies become error responses. No request UUID exists on this path,
 * so every response carries an empty string in that field.
 */
package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot
import com.netflix.nfgsdk.internal.graphql.data.b.ProgressValidationError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSlotNotFoundError

internal class QuerySlotOperation(
    private val slotId: String,
    private val userAgent: UserAgent
    ) {

    /**
     * Unlike the save path, this uses graphQLClient() rather than graphQLRepository() and passes
     * no profile GUID.
     */
    suspend fun querySlot(): MutateSlotResponse {
        val querySlotObject = ReadSlotQuery(slotId)
        val response = userAgent.graphQLClient().query(querySlotObject)
        val data = response.data
        val slot = data?.ngpProgress_slot
        // A missing data object and a null slot field are treated alike, as ERROR_NETWORK.
        if (slot == null)
        {
            return CloudSaveUtils.buildErrorResponse(slotId,"", CloudSaveStatus.ERROR_NETWORK, null, null )
        }
        val typeName = slot.__typename
        when {
            typeName == NGPProgress_Slot.type.name -> {
                // On OK, the snapshot fields are read from the current snapshot; any null link yields
                // null.
                return MutateSlotResponse( CloudSaveStatus.OK, slotId, slot.onNGPProgress_Slot?.currentSnapshot?.snapshot?.id,
                                    slot.onNGPProgress_Slot?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                                    null, "", slot.onNGPProgress_Slot?.currentSnapshot?.snapshot?.createTimestamp?.toString() )
            }
            // An id the server reports as not found maps to ERROR_UNKNOWN_SLOT_ID, with no data
            // and no description.
            typeName == NGPProgressSlotNotFoundError.type.name -> {
                return CloudSaveUtils.buildErrorResponse(slotId,"",
                    CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null )

            }
            // Only validation errors pass the server's description as the last argument.
            typeName == ProgressValidationError.type().name -> {
                return CloudSaveUtils.buildErrorResponse(slotId,"",
                    CloudSaveStatus.ERROR_VALIDATION, null, slot.onNGPProgress_ValidationError?.description )
            }
            else -> {
                // Any other __typename falls through to ERROR_INTERNAL.
                return CloudSaveUtils.buildErrorResponse(slotId,"", CloudSaveStatus.ERROR_INTERNAL, null, null )
            }
        }
    }
}
