/*
 * Holds the schema object type descriptor for UPIConfiguration, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class UPIConfiguration {
  companion object {
    val type: ObjectType = ObjectType("UPIConfiguration")
  }
}
