/*
 * Builds the compiled selection tree for the SSO token renewal mutation. A root field is bound to
 * the ssoToken variable, and its result selects __typename and one inline fragment for each
 * outcome type. The outcome list is declared before the root list, which reads it during object
 * initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.SSOTokenRenewalOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SSOTokenNotRenewedReason

/**
 * Compiled selection set for renewSSOToken: a renewed token or the reason it was not renewed.
 */
object RenewSSOTokenMutationSelections {
  /**
   * A renewed outcome always carries a token string, while the reason on a refused one may be
   * null.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "SSOTokenRenewed", possibleTypes = listOf("SSOTokenRenewed"))
          .selections(listOf(
              CompiledField.Builder(name = "ssoToken", type = GraphQLString.type.notNull()).build(),
          )).build(),
      CompiledFragment.Builder(typeCondition = "SSOTokenNotRenewed", possibleTypes = listOf("SSOTokenNotRenewed"))
          .selections(listOf(
              CompiledField.Builder(name = "reason", type = SSOTokenNotRenewedReason.type).build(),
          )).build(),
  )

  /**
   * Unlike the achievement lists, this root field is not marked non-null, so the whole outcome may
   * come back null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "renewSSOToken", type = SSOTokenRenewalOutcome.ssoTokenRenewalOutcome())
          .arguments(listOf(CompiledArgument(name = "ssoToken", value = CompiledVariable("ssoToken"))))
          .selections(outcomeSelections).build(),
  )

  fun root(): List<CompiledSelection> = rootSelections
}
