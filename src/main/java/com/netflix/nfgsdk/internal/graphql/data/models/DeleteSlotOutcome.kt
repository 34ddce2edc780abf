package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

class DeleteSlotOutcome {
  companion object {
    /**
     * Four members: success, failure, rejected and unavailable; any other typename falls outside
     * this union.
     */
    private val deleteSlotOutcomeType: UnionType = UnionType(
        "NGPProgress_DeleteSlotOutcome",
        DeleteSlotSuccess.deleteSlotSuccess(), DeleteSlotFailure.deleteSlotFailure(),
        DeleteSlotRejected.deleteSlotRejected(), DeleteSlotUnavailable.deleteSlotUnavailable())

    fun deleteSlotOutcome(): UnionType = deleteSlotOutcomeType
  }
}
