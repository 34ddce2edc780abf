/*
 * Declares Profile as an object type implementing the Node interface, shared through both a
 * property and a function.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.models.Node

class Profile {
	companion object {
		val type = ObjectType(
			name = "Profile",
			implements = listOf(
				Node.type,
			)
		)

		fun type(): ObjectType = type
	}
}
