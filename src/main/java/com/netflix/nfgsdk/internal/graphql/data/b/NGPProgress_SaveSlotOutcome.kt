/*
 * Declares the union of seven object types that a save-slot result resolves to: one success type
 * and six error types, taken from this package and the models and type packages.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProgress_SlotLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.models.SnapshotChecksumError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProgressSlotNotFoundError

class NGPProgress_SaveSlotOutcome {
	companion object {
		/**
		 * Members are read through a type field, a type() function or snapshotChecksumError(),
		 * depending on what each companion exposes.
		 */
		val type = UnionType(
			name = "NGPProgress_SaveSlotOutcome",
			NGPProgress_SaveSlotSuccess.type,
			NGPProgress_SlotConflictError.type,
			ProgressValidationError.type(),
			NGPProgressSlotNotFoundError.type,
			SnapshotChecksumError.snapshotChecksumError(),
			NGPProgress_SizeLimitExceededError.type,
			NGPProgress_SlotLimitExceededError.type,
		)

		fun type(): UnionType = type
	}
}
