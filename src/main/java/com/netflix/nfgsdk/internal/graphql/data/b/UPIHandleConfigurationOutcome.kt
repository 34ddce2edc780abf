/*
 * Declares the union a handle-configuration result resolves to: either a ConfigurationHandle or a
 * FeatureConfigurationUnavailable.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.ConfigurationHandle
import com.netflix.nfgsdk.internal.graphql.data.models.FeatureConfigurationUnavailable

class UPIHandleConfigurationOutcome {
	companion object {
		/**
		 * The second member comes from a featureConfigurationUnavailable() function rather than
		 * from a type field.
		 */
		val type = UnionType(
			name = "UPIHandleConfigurationOutcome",
			ConfigurationHandle.type,
			FeatureConfigurationUnavailable.featureConfigurationUnavailable(),
		)
	}
}
