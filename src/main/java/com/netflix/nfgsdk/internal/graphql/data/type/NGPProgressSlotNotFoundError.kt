/*
 * Exposes an Apollo ObjectType descriptor whose GraphQL name, NGPProgress_SlotNotFoundError,
 * differs from the class name and declares the Error interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

import com.netflix.nfgsdk.internal.graphql.data.models.Error
import kotlin.collections.listOf

public class NGPProgressSlotNotFoundError {
  public companion object {
    public val type: ObjectType = ObjectType(
      "NGPProgress_SlotNotFoundError",
      implements = listOf(Error.type)
    )
  }
}
