/*
 * Exposes one shared Apollo ObjectType for AcquisitionRecaptchaConfiguration, through both a
 * property and a function.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AcquisitionRecaptchaConfiguration {
	companion object {
		val type = ObjectType(
			name = "AcquisitionRecaptchaConfiguration"
		)

		fun type(): ObjectType = type
	}
}
