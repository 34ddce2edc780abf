/*
 * Selects an owner's GUID and its profiles for Apollo response handling. Each profile element is
 * read through profileSelections, which requests __typename and then applies the shared
 * ProfileSelections fields under the Profile type condition.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Profile
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.ProfileFields as ProfileSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID

object OwnerProfilesSelections {
    private val profileSelections: List<CompiledSelection> = listOf(
  CompiledField.Builder("__typename", GraphQLString.type().notNull()).build(),
  CompiledFragment.Builder("Profile", listOf("Profile")).selections(ProfileSelections.selections).build()
)

    /**
     * profiles is a non-null list of non-null Profile values, so neither the list nor any element
     * may be null in the response.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
  CompiledField.Builder("ownerGuid", GraphQLID.type().notNull()).build(),
  CompiledField.Builder("profiles", Profile.type().notNull().list().notNull()
)
      .selections(profileSelections).build()
)
}
