/*
 * Holds the schema object type descriptor for UPISetHandleSuccess, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class UPISetHandleSuccess {
  companion object {
    val type: ObjectType = ObjectType("UPISetHandleSuccess")
  }
}
