/*
 * Defines the NGPSSOLoginOutcome union under a different Kotlin class name, with one success
 * member and one failure member.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailure

class SsoLoginOutcomeUnion {
	companion object {
		val type = UnionType(
			name = "NGPSSOLoginOutcome",
			NGPSSOLoginSuccess.type,
			NGPSSOLoginFailure.type,
		)
	}
}
