/*
 * Describes, as Apollo compiled selections, which fields a query reads under account: the nullable
 * account object, its __typename and the owner-profiles fragment's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

public object AccountSelections {
    /**
     * Declared before account because object properties initialize in textual order. The fragment
     * applies only when __typename is Account, so __typename must be selected for the fragment to
     * be matched.
     */
    private val accountFragmentSelections: List<CompiledSelection> = "Account".let { type -> 
        listOf(
            CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type().notNull()
      ).build(),
            CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      )
              .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.OwnerProfilesSelections.selections).build()
        )
    }

    public val account: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "account",
        type = Account.type()
    )
            .selections(accountFragmentSelections).build()
    )
}
