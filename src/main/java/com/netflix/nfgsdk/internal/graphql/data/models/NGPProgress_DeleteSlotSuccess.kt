/*
 * Holds the schema object type descriptor for NGPProgress_DeleteSlotSuccess, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_DeleteSlotSuccess {
  companion object {
    val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")
  }
}
