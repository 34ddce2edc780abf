/*
 * Gives Apollo the compiled selection tree for the ngpSSOLogin result, which takes one argument,
 * ssoToken, from the operation variables. After __typename picks the branch, a success descends
 * into account. That field again carries __typename and an Account fragment, whose field list
 * comes from OwnerProfilesSelections instead of being written here. A failure reads a cause and a
 * localized message. The object is built once and holds no mutable state.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.OwnerProfilesSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Account
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailureCause as SsoLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.SsoLoginOutcomeUnion as SsoLoginOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringType

/**
 * Selections for the ngpSSOLogin field.
 * Uses __typename for union type resolution (NGPSSOLoginSuccess | NGPSSOLoginFailure).
 */
object SsoLoginSelections {
    /**
     * The Account fragment reuses OwnerProfilesSelections.selections, so any change to that shared
     * list also changes what is read here. Because that object is read when this list is built, it
     * is initialized no later than this one. The value field under localizedString takes a locale
     * argument bound to the variable locale. The operation must therefore define locale alongside
     * ssoToken, even though only the failure branch uses it. On failure, cause is required, while
     * localizedString and value may each be null.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpSSOLogin",
            type = SsoLoginOutcome.type
        )
            .arguments(listOf(
                CompiledArgument("ssoToken", CompiledVariable("ssoToken"))
            ))
            // __typename + inline fragments for union type resolution
            .selections(listOf(
                CompiledField.Builder("__typename", StringType.type.notNull()).build(),
                // Success: extract account with the Account fragment
                CompiledFragment.Builder(
                    typeCondition = "NGPSSOLoginSuccess",
                    possibleTypes = listOf("NGPSSOLoginSuccess")
                )
                    .selections(listOf(
                        CompiledField.Builder(
                            name = "account",
                            type = Account.type.notNull()
                        )
                            .selections(listOf(
                                CompiledField.Builder("__typename", StringType.type.notNull()).build(),
                                CompiledFragment.Builder(
                                    typeCondition = "Account",
                                    possibleTypes = listOf("Account")
                                )
                                    .selections(OwnerProfilesSelections.selections)
                                    .build()
                            ))
                            .build()
                    ))
                    .build(),
                // Failure: extract cause and error message
                CompiledFragment.Builder(
                    typeCondition = "NGPSSOLoginFailure",
                    possibleTypes = listOf("NGPSSOLoginFailure")
                )
                    .selections(listOf(
                        CompiledField.Builder("cause", SsoLoginFailureCause.type.notNull()).build(),
                        CompiledField.Builder("localizedString", LocalizedString.type)
                            .selections(listOf(
                                CompiledField.Builder("value", StringType.type)
                                    .arguments(listOf(
                                        CompiledArgument("locale", CompiledVariable("locale"))
                                    ))
                                    .build()
                            ))
                            .build()
                    ))
                    .build()
            ))
            .build()
    )
}
