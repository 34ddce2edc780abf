/*
 * Describes the whole result shape of one Apollo operation: a single createSSOToken field whose
 * String value must be non-null, exposed through selections().
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Selections for the createSSOToken mutation.
 */
internal object CreateSsoTokenSelections {
    /**
     * Built once when the object initializes, and selections() returns this same list on every
     * call.
     */
    private val createSsoTokenSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "createSSOToken", type = GraphQLString.type().notNull()).build(),
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = createSsoTokenSelections
}
