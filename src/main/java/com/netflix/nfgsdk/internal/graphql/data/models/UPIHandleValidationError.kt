package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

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
