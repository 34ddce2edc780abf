/*
 * Holds the Apollo ObjectType for NGPProgress_Snapshot, exposed through both a property and a
 * function.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_Snapshot {
	companion object {
		val type = ObjectType(
			name = "NGPProgress_Snapshot"
		)

		fun type(): ObjectType = type
	}
}
