/*
 * Holds the ObjectType for UPIHandleAvailable, a member of the availability outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class UPIHandleAvailable {
	companion object {
		val type = ObjectType(
			name = "UPIHandleAvailable"
		)
	}
}
