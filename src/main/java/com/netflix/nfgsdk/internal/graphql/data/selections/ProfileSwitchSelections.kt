/*
 * Describes, as a fixed Apollo compiled-selection tree, the fields read from the ngpProfileSwitch
 * result. The field takes two arguments, each bound to an operation variable. The result's
 * __typename then selects exactly one of two inline fragments. The success fragment reads the new
 * token, the profile ids and an optional user id, and the failure fragment reads a reason and an
 * optional localized message. The tree is data that Apollo consumes when it parses or caches the
 * response.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.AuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID as IdType
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.models.Profile
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason as ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchOutcome as ProfileSwitchOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString as StringType
import com.netflix.nfgsdk.internal.graphql.data.b.AccessToken as TokenType

/**
 * Selections for the ngpProfileSwitch field.
 * Uses __typename for union type resolution (NGPProfileSwitchSuccess | NGPProfileSwitchFailure).
 */
object ProfileSwitchSelections {
    /**
     * Built once at object initialization and exposed to Java as a static getter. The argument
     * targetProfileGuid reads the variable named profileGuid, so the operation's variables must be
     * named profileGuid and profileAccessPin. On success, accessToken.token, ngpProfile.id and
     * ngpProfile.loggingId must all be present. ngpAuthenticatedUser may be null as a whole, but
     * when present it must carry an id. On failure, reason is required, while localizedString and
     * its value may each be null. If a notNull field is missing, the response no longer matches
     * this shape.
     */
    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProfileSwitch",
            type = ProfileSwitchOutcome.type
        )
            .arguments(listOf(
                CompiledArgument("profileAccessPin", CompiledVariable("profileAccessPin")),
                CompiledArgument("targetProfileGuid", CompiledVariable("profileGuid"))
            ))
            // __typename + inline fragments for union type resolution
            .selections(listOf(
                CompiledField.Builder("__typename", StringType.type.notNull()).build(),
                // Success: new access token, profile, and user
                CompiledFragment.Builder(
                    typeCondition = "NGPProfileSwitchSuccess",
                    possibleTypes = listOf("NGPProfileSwitchSuccess")
                )
                    .selections(listOf(
                        CompiledField.Builder("accessToken", TokenType.type.notNull())
                            .selections(listOf(
                                CompiledField.Builder("token", StringType.type.notNull()).build()
                            ))
                            .build(),
                        CompiledField.Builder("ngpProfile", Profile.type.notNull())
                            .selections(listOf(
                                CompiledField.Builder("id", IdType.type.notNull()).build(),
                                CompiledField.Builder("loggingId", StringType.type.notNull()).build()
                            ))
                            .build(),
                        CompiledField.Builder(
                            name = "ngpAuthenticatedUser",
                            type = AuthenticatedUser.type
                        )
                            .selections(listOf(
                                CompiledField.Builder("id", IdType.type.notNull()).build()
                            ))
                            .build()
                    ))
                    .build(),
                // Failure: error reason and message
                CompiledFragment.Builder(
                    typeCondition = "NGPProfileSwitchFailure",
                    possibleTypes = listOf("NGPProfileSwitchFailure")
                )
                    .selections(listOf(
                        CompiledField.Builder("reason", ProfileSwitchFailureReason.type.notNull()).build(),
                        CompiledField.Builder("localizedString", LocalizedString.type)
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
