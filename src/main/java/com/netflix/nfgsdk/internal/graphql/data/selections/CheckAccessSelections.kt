/*
 * Declares, as a fixed Apollo compiled-selection tree, which fields of the ngpCheckAccess result
 * are requested and read. The outcome is a union, so the tree asks for __typename and gives one
 * inline fragment per concrete type. When the response is parsed or normalized, Apollo follows the
 * fragment whose possibleTypes contains the returned __typename and skips the others. The nested
 * limits field repeats this pattern for its own two types. The tree is plain data with no logic of
 * its own.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.AccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLocalizedString as CheckAccessLocalizedString
import com.netflix.nfgsdk.internal.graphql.data.models.NGPCheckAccessOutcome as CheckAccessOutcome
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsResult as Limits
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsExceededErrorType as LimitsExceededReason
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringType
import com.netflix.nfgsdk.internal.graphql.data.b.AccessToken as TokenType

/**
 * Holds one root field, ngpCheckAccess, whose arguments are bound to operation variables by name.
 * The variables sent with the query must therefore include gamerAccessToken and ngpToken. The
 * argument ngpPlayToken reads the variable ngpToken, not a variable of its own name, so renaming
 * either side means changing the other to match.
 */
object CheckAccessSelections {
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpCheckAccess", CheckAccessOutcome.type)
            .arguments(listOf(
                CompiledArgument("gamerAccessToken", CompiledVariable("gamerAccessToken")),
                CompiledArgument("ngpPlayToken", CompiledVariable("ngpToken"))
            ))
            // __typename + inline fragments for union type resolution
            .selections(listOf(
                CompiledField.Builder("__typename", StringType.type.notNull()).build(),
                CompiledFragment.Builder(
                    typeCondition = "NGPAccess",
                    possibleTypes = listOf("NGPAccess")
                )
                    .selections(listOf(
                        CompiledField.Builder("renewedAccessToken", TokenType.type)
                            .selections(listOf(
                                CompiledField.Builder("token", StringType.type.notNull()).build()
                            ))
                            .build(),
                        CompiledField.Builder("limits", Limits.type.notNull())
                            .selections(listOf(
                                CompiledField.Builder("__typename", StringType.type.notNull()).build(),
                                CompiledFragment.Builder(
                                    typeCondition = "NGPLimits",
                                    possibleTypes = listOf("NGPLimits")
                                )
                                    .selections(listOf(
                                        CompiledField.Builder("ngpToken", StringType.type.notNull()).build()
                                    ))
                                    .build(),
                                CompiledFragment.Builder(
                                    typeCondition = "NGPLimitsExceededError",
                                    possibleTypes = listOf("NGPLimitsExceededError")
                                )
                                    .selections(listOf(
                                        CompiledField.Builder("reason", LimitsExceededReason.type).build(),
                                        CompiledField.Builder("localizedString", CheckAccessLocalizedString.type)
                                            .selections(listOf(
                                                CompiledField.Builder("value", StringType.type).build()
                                            ))
                                            .build()
                                    ))
                                    .build()
                            ))
                            .build()
                    ))
                    .build(),
                CompiledFragment.Builder(
                    typeCondition = "NGPAccessDeniedError",
                    possibleTypes = listOf("NGPAccessDeniedError")
                )
                    .selections(listOf(
                        CompiledField.Builder("action", AccessDeniedAction.type.notNull()).build(),
                        CompiledField.Builder("localizedString", CheckAccessLocalizedString.type)
                            .selections(listOf(
                                CompiledField.Builder("value", StringType.type).build()
                            ))
                            .build()
                    ))
                    .build()
            ))
            .build()
    )
}
