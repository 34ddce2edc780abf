/*
 * Defines the SSOTokenRenewalOutcome union with exactly two members, SSOTokenRenewed and
 * SSOTokenNotRenewed.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.SSOTokenNotRenewed

class SSOTokenRenewalOutcome {
  companion object {
    /**
     * SSOTokenNotRenewed comes from the b package, and SSOTokenRenewed resolves within this
     * package.
     */
    private val ssoTokenRenewalOutcomeType: UnionType = UnionType(
        "SSOTokenRenewalOutcome",
        SSOTokenRenewed.type, SSOTokenNotRenewed.type)

    fun ssoTokenRenewalOutcome(): UnionType = ssoTokenRenewalOutcomeType
  }
}
