/*
 * Describes the GraphQL Boolean scalar as a custom scalar mapped to kotlin.Boolean.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
	companion object {
		val type = CustomScalarType(
			name = "Boolean",
			className = "kotlin.Boolean"
		)

		fun type(): CustomScalarType = type
	}
}
