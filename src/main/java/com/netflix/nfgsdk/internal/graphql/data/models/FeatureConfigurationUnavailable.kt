/*
 * Holds a single ObjectType descriptor for FeatureConfigurationUnavailable, built once in the
 * companion and returned by its accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailable {
  companion object {
    private val featureConfigurationUnavailableType: ObjectType = ObjectType(name =
        "FeatureConfigurationUnavailable")

    fun featureConfigurationUnavailable(): ObjectType = featureConfigurationUnavailableType
  }
}
