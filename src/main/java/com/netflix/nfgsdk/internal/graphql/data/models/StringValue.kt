/*
 * Holds the schema's StringValue interface as one shared InterfaceType, created on first access to
 * the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType

/**
 * Descriptor for the "StringValue" interface that NGPLocalizedString lists beside LocalizedString.
 */
class StringValue {
  companion object {
    val type: InterfaceType = InterfaceType(name = "StringValue")
  }
}
