/*
 * Declares NGPProgress_SizeLimitExceededError as an object type that implements the Error
 * interface and is listed in the save-slot outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.models.Error

class NGPProgress_SizeLimitExceededError {
	companion object {
		val type = ObjectType(
			name = "NGPProgress_SizeLimitExceededError",
			implements = listOf(
				Error.type,
			)
		)
	}
}
