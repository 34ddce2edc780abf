package com.netflix.nfgsdk.internal.cloudsave.slot

import com.netflix.android.api.cloudsave.CloudSaveStatus

/**
 * Status and slot ids returned for a slot listing request.
 */
data class SlotIdsResponse(val responseStatus: CloudSaveStatus, val slotIds: List<String>) {

}
