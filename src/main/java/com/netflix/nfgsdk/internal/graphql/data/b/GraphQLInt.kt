/*
 * Describes the GraphQL Int scalar, mapped to kotlin.Int, as one shared descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
	companion object {
		val type = CustomScalarType(
			name = "Int",
			className = "kotlin.Int"
		)

		fun type(): CustomScalarType = type
	}
}
