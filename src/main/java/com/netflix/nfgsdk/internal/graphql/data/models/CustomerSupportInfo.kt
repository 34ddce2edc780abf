/*
 * Keeps one ObjectType descriptor for CustomerSupportInfo, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class CustomerSupportInfo {
  companion object {
    private val customerSupportInfoType: ObjectType = ObjectType(name = "CustomerSupportInfo")

    fun customerSupportInfo(): ObjectType = customerSupportInfoType

    /**
     * This alias of customerSupportInfo() returns the identical instance.
     */
    fun type(): ObjectType = customerSupportInfo()
  }
}
