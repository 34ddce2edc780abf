/*
 * Describes, as Apollo compiled selections, the result of the revokePushConsent field: a non-null
 * response whose nullable infos list carries one success flag per entry.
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
import com.netflix.nfgsdk.internal.graphql.data.models.RevokePushConsentResponse as RevokePushConsentResult

public object RevokePushConsentSelections {
    private val successSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "success",
        type = GraphQLBoolean.type()
    ).build()
    )

    /**
     * Both the list and its elements are nullable, and each element's success is a nullable
     * Boolean, so three states (true, false, null) reach the caller.
     */
    private val infosSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "infos",
        type = PushConsentInfo.type().list()
    ).selections(successSelections).build()
    )

    /**
     * The revoke argument is an input object. Its token comes from the pushDeviceToken variable,
     * while osType is fixed to the literal ANDROID, so no variable supplies it.
     */
    public val revokePushConsent: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "revokePushConsent",
        type = RevokePushConsentResult.type().notNull()
    )
            .arguments(listOf(
        CompiledArgument(
            name = "revoke",
            value = mapOf(
            "token" to CompiledVariable("pushDeviceToken"), 
            "osType" to "ANDROID"
            ),
        )
            )).selections(infosSelections)
              .build()
    )
}
