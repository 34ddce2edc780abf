/*
 * Holds the schema object type descriptor for NGPProfileSwitchFailure, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPProfileSwitchFailure {
  companion object {
    val type: ObjectType = ObjectType("NGPProfileSwitchFailure")
  }
}
