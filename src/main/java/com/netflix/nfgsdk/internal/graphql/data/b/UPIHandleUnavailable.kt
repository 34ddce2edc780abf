/*
 * Declares UPIHandleUnavailable as an object type implementing Error, and it is one member of the
 * availability outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.models.Error

class UPIHandleUnavailable {
	companion object {
		val type = ObjectType(
			name = "UPIHandleUnavailable",
			implements = listOf(
				Error.type,
			)
		)
	}
}
