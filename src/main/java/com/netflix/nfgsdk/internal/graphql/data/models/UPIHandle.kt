/*
 * Keeps one ObjectType descriptor for UPIHandle, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class UPIHandle {
  companion object {
    private val upiHandleType: ObjectType = ObjectType(name = "UPIHandle")

    fun upiHandle(): ObjectType = upiHandleType

    /**
     * The type property and type() both return the instance from upiHandle().
     */
    val type: ObjectType get() = upiHandle()
    fun type(): ObjectType = upiHandle()
  }
}
