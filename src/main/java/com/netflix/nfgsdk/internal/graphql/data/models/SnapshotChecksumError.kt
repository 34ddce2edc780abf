/*
 * Holds the ObjectType for NGPProgress_SnapshotChecksumError, built once in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class SnapshotChecksumError {
  companion object {
    /**
     * It is declared as implementing the ErrorOutcome interface.
     */
    private val snapshotChecksumErrorType: ObjectType = ObjectType(name =
        "NGPProgress_SnapshotChecksumError", implements =
        listOf(ErrorOutcome.errorOutcome()))

    fun snapshotChecksumError(): ObjectType = snapshotChecksumErrorType
  }
}
