/*
 * Declares the union of results for setting a UPI handle: one success type plus unavailable,
 * validation and moderation error types, all four taken from the models package.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleValidationError
import com.netflix.nfgsdk.internal.graphql.data.models.UPISetHandleSuccess

class UPISetHandleOutcome {
	companion object {
		val type = UnionType(
			name = "UPISetHandleOutcome",
			UPISetHandleSuccess.type,
			UPIHandleUnavailableError.type,
			UPIHandleValidationError.type,
			UPIHandleModerationError.type,
		)
	}
}
