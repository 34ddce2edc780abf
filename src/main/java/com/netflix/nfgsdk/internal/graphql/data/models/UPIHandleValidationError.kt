/*
 * Holds the Apollo ObjectType UPIHandleValidationError. It lists both Error.type and
 * UPIHandleError.type as its implemented interfaces, typed as InterfaceType values.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleError

class UPIHandleValidationError {

  companion object {
    val type = ObjectType(
      name = "UPIHandleValidationError",
      implements = listOf<InterfaceType>(
        Error.type,
        UPIHandleError.type
      )
    )
  }
}
