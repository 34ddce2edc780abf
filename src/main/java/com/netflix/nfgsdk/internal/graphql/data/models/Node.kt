/*
 * Holds the Node interface type that Account, NGPPlayer and NGPPublicUser declare they implement.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType = InterfaceType("Node")
  }
}
