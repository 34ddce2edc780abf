package com.netflix.nfgsdk.internal.cloudsave.requests

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.results.CloudSaveResults
import com.netflix.nfgsdk.internal.graphql.data.SaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ConflictType
import com.netflix.nfgsdk.internal.graphql.data.type.OkType
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownSlotType
import com.netflix.nfgsdk.internal.graphql.data.type.ValidationType

internal class SlotSaver(
    private val slotId: String,
    private val snapshotId: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val profileGuid: String,
) {
    suspend fun saveSlot(): SaveResult {
        val result = userAgent.graphQLRepository().mutate(
            SaveSlotMutation(
                slotId = slotId,
                snapshotId = snapshotId
            ),
            null,
            profileGuid
        )

        val saveSlotResult = result.data?.result()

        if (saveSlotResult == null) {
            return CloudSaveResults.failure(slotId, requestUuid, CloudSaveStatus.ERROR_NETWORK, null, null)
        } else if (saveSlotResult.typeName() == OkType.Ok.type().name) {
            val slot = saveSlotResult.slot()
            return SaveResult(
                CloudSaveStatus.OK,
                slot?.slotId() ?: slotId,
                slot?.snapshotId(),
                null,
                null,
                requestUuid,
                null
            )
        } else if (saveSlotResult.typeName() == ConflictType.Conflict.type().name) {
            val errorDetails = saveSlotResult.error()?.details()
            return SaveResult(
                CloudSaveStatus.SLOT_CONFLICT,
                slotId,
                errorDetails?.info()?.label(),
                errorDetails?.info()?.code()?.value(),
                null,
                requestUuid,
                errorDetails?.info()?.payload()?.toString()
            )
        } else if (saveSlotResult.typeName() == UnknownSlotType.Unknown.type().name) {
            return CloudSaveResults.failure(slotId, requestUuid, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID, null, null)
        } else if (saveSlotResult.typeName() == ValidationType.Validation.type().name) {
            val errorMessage = saveSlotResult.validation()?.message()
            return CloudSaveResults.failure(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                errorMessage
            )
        } else {
            return CloudSaveResults.failure(slotId, requestUuid, CloudSaveStatus.ERROR_INTERNAL, null, null)
        }
    }
}
