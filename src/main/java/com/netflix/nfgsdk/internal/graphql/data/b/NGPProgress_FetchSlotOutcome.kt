/*
 * Builds the union a slot fetch resolves to: the NGPProgress_Slot object, a slot-not-found error,
 * or a progress validation error.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSlotNotFoundError

class NGPProgress_FetchSlotOutcome {
	companion object {
		val type = UnionType(
			name = "NGPProgress_FetchSlotOutcome",
			NGPProgress_Slot.type,
			NGPProgressSlotNotFoundError.type,
			ProgressValidationError.type(),
		)

		fun type(): UnionType = type
	}
}
