/*
 * Declares UPIHandleError as a GraphQL interface type rather than an object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.InterfaceType

class UPIHandleError {
	companion object {
		val type = InterfaceType(
			name = "UPIHandleError"
		)
	}
}
