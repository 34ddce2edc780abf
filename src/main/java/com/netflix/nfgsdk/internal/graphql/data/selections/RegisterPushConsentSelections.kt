/*
 * Builds the selection for a mutation that registers a device token for push consent and reads
 * back a per-device success flag. The input object is written inline from two variables and one
 * fixed value.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.models.PushDeviceInfoOutput as PushConsentInfo
import com.netflix.nfgsdk.internal.graphql.data.models.RegisterPushConsentResponse as PushConsentResult

internal object RegisterPushConsentSelections {
    /**
     * infos is a nullable list whose elements and success flags are also nullable, so readers must
     * handle a missing list, a null entry and a null flag.
     */
    private val infosSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "infos", type = PushConsentInfo.type().list())
            .selections(
                listOf(
                    CompiledField.Builder(name = "success", type = GraphQLBoolean.type()).build()
                )
            )
            .build()
    )

    /**
     * Only pushDeviceToken and appVersion are variables. osType is always the literal ANDROID, and
     * appVersion fills both appVersion and uiVersion, so the two sent values always match.
     */
    private val registerPushConsentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "registerPushConsent", type = PushConsentResult.type().notNull())
            .arguments(
                listOf(
                    CompiledArgument(
                        "register",
                        mapOf(
                            "pushDeviceInfo" to mapOf(
                                "deviceToken" to CompiledVariable("pushDeviceToken"),
                                "osType" to "ANDROID",
                                "appVersion" to CompiledVariable("appVersion"),
                                "uiVersion" to CompiledVariable("appVersion")
                            )
                        )
                    ),
                )
            )
            .selections(infosSelections)
            .build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = registerPushConsentSelections
}
