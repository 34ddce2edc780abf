package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

class NGPLocalizedString {

  companion object {
    val type = ObjectType(
      name = "NGPLocalizedString",
      implements = listOf<InterfaceType>(
        LocalizedValue.type,
        StringValue.type
      )
    )
  }
}
