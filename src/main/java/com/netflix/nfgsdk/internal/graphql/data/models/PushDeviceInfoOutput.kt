/*
 * Holds the PushDeviceInfoOutput object type; type() returns the same shared descriptor instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class PushDeviceInfoOutput {
  companion object {
    val type: ObjectType = ObjectType("PushDeviceInfoOutput")

    fun type(): ObjectType = type
  }
}
