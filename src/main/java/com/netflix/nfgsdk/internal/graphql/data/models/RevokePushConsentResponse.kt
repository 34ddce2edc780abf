/*
 * Holds the RevokePushConsentResponse object type; type() returns the same shared descriptor
 * instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class RevokePushConsentResponse {
  companion object {
    val type: ObjectType = ObjectType("RevokePushConsentResponse")

    fun type(): ObjectType = type
  }
}
