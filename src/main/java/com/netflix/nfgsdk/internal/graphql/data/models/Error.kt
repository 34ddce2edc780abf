/*
 * Holds the schema's Error interface as one InterfaceType, created on first access and shared by
 * every descriptor that names it.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType

/**
 * Descriptor for the schema interface "Error" that the error objects list as implemented; declared
 * here so that `Error` in these descriptors is this one, not kotlin.Error.
 */
class Error {
  companion object {
    val type: InterfaceType = InterfaceType(name = "Error")
  }
}
