/*
 * Holds the Apollo ObjectType NGPLocalizedString, which implements two interfaces. LocalizedString
 * is reached through its type() function, and StringValue through its type property.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString

class NGPLocalizedString {

  companion object {
    val type = ObjectType(
      name = "NGPLocalizedString",
      implements = listOf<InterfaceType>(
        LocalizedString.type(),
        StringValue.type
      )
    )
  }
}
