/*
 * Fetches the player's cloud save slot ids by running NgpProgressGetSlotIdsQuery through the user
 * agent's GraphQL repository. It reduces each returned slot to its slotClientId and wraps the list
 * in a SlotIdsResponse with a status.
 */
package com.netflix.nfgsdk.internal.cloudsave.requests

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.slot.SlotIdsResponse
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery

internal class SlotListFetcher(
    private val userAgent: UserAgent
) {
    suspend fun fetchSlots(): SlotIdsResponse {
        val result = userAgent.graphQLRepository().execute(NgpProgressGetSlotIdsQuery())
        val slots = result.data?.ngpProgress_slots
        val cloudSaveSlots = slots?.map { it.slotClientId }
        // Missing data or a missing slot list both become ERROR_NETWORK with an empty list, while
        // a present but empty list is still OK.
        val cloudSaveResult = if (cloudSaveSlots == null) {
            SlotIdsResponse(CloudSaveStatus.ERROR_NETWORK, emptyList())
        } else {
            SlotIdsResponse(CloudSaveStatus.OK, cloudSaveSlots)
        }
        return cloudSaveResult
    }
}
