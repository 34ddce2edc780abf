/*
 * Holds the Apollo ObjectType for NGPStat_UnknownStatDefinitionError, which declares no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPStat_UnknownStatDefinitionError {
	companion object {
		val type = ObjectType(
			name = "NGPStat_UnknownStatDefinitionError"
		)
	}
}
