/*
 * Declares the Apollo compiled selection tree for the non-null ngpSdkConfig field, queried with a
 * single params variable. It reads isRemoteDebugLoggerEnabled and an androidSdkConfig object that
 * holds three boolean flags and a list of app package names. Each list is declared after the lists
 * it embeds, and the public getter returns only the outermost one.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.AndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSdkConfig as NgpSdkConfig

object SdkConfigSelections {
    /**
     * None of these fields is marked non-null, so each flag, the list, and each string in the list
     * may be null.
     */
    private val androidSdkConfigSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "isDeviceIdTokenDisabled",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "isSharedLogoutDisabled",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "isSsoDisabled",
            type = GraphQLBoolean.type
        ).build(),
        CompiledField.Builder(
            name = "ssoRevokedAppPackages",
            type = GraphQLString.type.list()
        ).build()
    )

    private val sdkConfigSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "androidSdkConfig",
            type = AndroidSdkConfig.type
        ).selections(
            selections = androidSdkConfigSelections
        ).build(),
        CompiledField.Builder(
            name = "isRemoteDebugLoggerEnabled",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * ngpSdkConfig is the only non-null field in this tree, and params is bound to the operation
     * variable of the same name.
     */
    private val ngpSdkConfigSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpSdkConfig",
            type = NgpSdkConfig.type.notNull()
        ).arguments(
            arguments = listOf<CompiledArgument>(
                CompiledArgument(
                    name = "params",
                    value = CompiledVariable(
                        name = "params"
                    )
                )
            )
        ).selections(
            selections = sdkConfigSelections
        ).build()
    )

    @JvmStatic
    val selections: List<CompiledSelection>
        get() {
            return ngpSdkConfigSelections
        }
}
