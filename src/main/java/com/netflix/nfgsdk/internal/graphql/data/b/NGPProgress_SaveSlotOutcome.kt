package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Seven members: one success and six error kinds, including size-limit and validation failures;
 * callers must handle each.
 */
class NGPProgress_SaveSlotOutcome {
	companion object {
		val type = UnionType(
			name = "NGPProgress_SaveSlotOutcome",
			NGPProgress_SaveSlotSuccess.type,
			SaveSlotError.type,
			SaveSlotValidationError.type,
			ProgressSlotError.type,
			SaveSlotFailure.type,
			NGPProgress_SizeLimitExceededError.type,
			ProgressRequestError.type,
		)
	}
}
