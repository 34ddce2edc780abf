/*
 * Declares the union a handle-availability check resolves to: available, unavailable, or a
 * validation error from the models package.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleValidationError

class UPIHandleAvailabilityOutcome {
	companion object {
		val type = UnionType(
			name = "UPIHandleAvailabilityOutcome",
			UPIHandleAvailable.type,
			UPIHandleUnavailable.type,
			UPIHandleValidationError.type,
		)
	}
}
