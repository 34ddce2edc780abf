/*
 * Holds one InterfaceType descriptor named AlertDialogAction, built when the companion initializes
 * and returned unchanged by its accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType

class AlertDialogAction {
  companion object {
    private val alertDialogActionType: InterfaceType = InterfaceType(name =
        "AlertDialogAction")

    fun alertDialogAction(): InterfaceType = alertDialogActionType
  }
}
