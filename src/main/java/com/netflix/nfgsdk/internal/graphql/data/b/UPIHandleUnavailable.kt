package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

/**
 * Implements ErrorInterface, so unavailability is matched by error-interface fragments as well.
 */
class UPIHandleUnavailable {
	companion object {
		val type = ObjectType(
			name = "UPIHandleUnavailable",
			implements = listOf(
				ErrorInterface.type,
			)
		)
	}
}
