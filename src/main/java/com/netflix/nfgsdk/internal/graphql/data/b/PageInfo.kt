/*
 * Holds the Apollo ObjectType descriptor for PageInfo, with no interfaces declared.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class PageInfo {
	companion object {
		val type = ObjectType(
			name = "PageInfo"
		)
	}
}
