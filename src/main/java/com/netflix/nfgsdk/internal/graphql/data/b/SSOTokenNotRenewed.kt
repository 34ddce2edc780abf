/*
 * Holds the Apollo ObjectType for SSOTokenNotRenewed, exposed only as a property.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class SSOTokenNotRenewed {
	companion object {
		val type = ObjectType(
			name = "SSOTokenNotRenewed"
		)
	}
}
