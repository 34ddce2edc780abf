/*
 * Holds the ObjectType for NGPStat_ArchivedStatDefinitionError, which SubmitStatValueOutcome lists
 * as one member of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class ArchivedStatDefinitionError {
  companion object {
    private val archivedStatDefinitionErrorType: ObjectType = ObjectType(name =
        "NGPStat_ArchivedStatDefinitionError")

    fun archivedStatDefinitionError(): ObjectType = archivedStatDefinitionErrorType
  }
}
