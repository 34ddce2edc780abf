package com.netflix.nfgsdk.internal.cloudsave.requests

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SlotsQuery

internal class SlotListFetcher(
    private val userAgent: UserAgent
) {
    suspend fun fetchSlots(): CloudSaveResult {
        val result = userAgent.graphQLRepository().execute(SlotsQuery())
        val slots = result.data?.slots()
        val cloudSaveSlots = slots?.map { it.toSlot() }
        val cloudSaveResult = if (cloudSaveSlots == null) {
            CloudSaveResult(CloudSaveStatus.ERROR_NETWORK, emptyList())
        } else {
            CloudSaveResult(CloudSaveStatus.OK, cloudSaveSlots)
        }
        return cloudSaveResult
    }
}
