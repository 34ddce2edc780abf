/*
 * Holds the ObjectType for NGPSSOLoginSuccess, the success member of NGPSSOLoginOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginSuccess {
	companion object {
		val type = ObjectType(
			name = "NGPSSOLoginSuccess"
		)
	}
}
