/*
 * Holds the ObjectType for NGPProgress_Slot, which is also a member of the fetch-slot outcome
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_Slot {
	companion object {
		val type = ObjectType(
			name = "NGPProgress_Slot"
		)

		fun type(): ObjectType = type
	}
}
