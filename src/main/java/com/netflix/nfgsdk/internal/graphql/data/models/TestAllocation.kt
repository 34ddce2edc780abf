/*
 * Holds the schema object type descriptor for TestAllocation, with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class TestAllocation {
  companion object {
    val type: ObjectType = ObjectType("TestAllocation")
  }
}
