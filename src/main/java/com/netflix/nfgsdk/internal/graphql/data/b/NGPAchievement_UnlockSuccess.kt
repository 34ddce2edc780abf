/*
 * Holds the Apollo ObjectType for NGPAchievement_UnlockSuccess, reachable only through the
 * property.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NGPAchievement_UnlockSuccess {
	companion object {
		val type = ObjectType(
			name = "NGPAchievement_UnlockSuccess"
		)
	}
}
