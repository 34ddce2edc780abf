/*
 * Holds the ErrorOutcome InterfaceType, which SnapshotChecksumError lists among the interfaces it
 * implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.InterfaceType

class ErrorOutcome {
  companion object {
    private val errorOutcomeType: InterfaceType = InterfaceType(name = "ErrorOutcome")

    fun errorOutcome(): InterfaceType = errorOutcomeType
  }
}
