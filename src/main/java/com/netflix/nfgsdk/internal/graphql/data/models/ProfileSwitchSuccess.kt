/*
 * Holds the ObjectType for NGPProfileSwitchSuccess, built once and returned unchanged by
 * profileSwitchSuccess().
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class ProfileSwitchSuccess {
  companion object {
    private val profileSwitchSuccessType: ObjectType = ObjectType(name =
        "NGPProfileSwitchSuccess")

    fun profileSwitchSuccess(): ObjectType = profileSwitchSuccessType
  }
}
