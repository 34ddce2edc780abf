/*
 * Holds the Apollo ObjectType for NGPProgress_SaveSlotSuccess, the success member of the save-slot
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SaveSlotSuccess {
	companion object {
		val type = ObjectType(
			name = "NGPProgress_SaveSlotSuccess"
		)
	}
}
