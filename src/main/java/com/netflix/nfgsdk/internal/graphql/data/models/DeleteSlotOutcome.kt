/*
 * Defines the NGPProgress_DeleteSlotOutcome union from four member types gathered from this
 * package, the b package and the type package, and caches it in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.ProgressValidationError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSlotNotFoundError

class DeleteSlotOutcome {
  companion object {
    /**
     * The union is built during companion initialization, so each member type it lists must
     * already be available at that point.
     */
    private val deleteSlotOutcomeType: UnionType = UnionType(
        "NGPProgress_DeleteSlotOutcome",
        NGPProgress_DeleteSlotSuccess.type, NGPProgress_SlotConflictError.type,
        ProgressValidationError.type(), NGPProgressSlotNotFoundError.type)

    fun deleteSlotOutcome(): UnionType = deleteSlotOutcomeType

    /**
     * This property alias delegates to deleteSlotOutcome() and returns the same union.
     */
    val type: UnionType get() = deleteSlotOutcome()
  }
}
