/*
 * Maps the GraphQL DateTime scalar to kotlin.Any, so its values carry no narrower Kotlin type.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
	companion object {
		val type = CustomScalarType(
			name = "DateTime",
			className = "kotlin.Any"
		)

		fun type(): CustomScalarType = type
	}
}
