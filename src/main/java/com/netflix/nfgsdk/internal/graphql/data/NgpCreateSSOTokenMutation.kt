/*
 * Describes the NgpCreateSSOToken mutation, which takes no arguments and returns a single SSO
 * token string. Apollo sends the id or the document, reads the response into Data with
 * CreateSsoTokenDataAdapter, and uses rootField's selections for field mapping.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.EventSenderAdapters
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateSsoTokenSelections

internal class NgpCreateSSOTokenMutation : Mutation<NgpCreateSSOTokenMutation.Data> {
    override fun id(): String = "e8e597a723e2acffa863bf0ae9745aea61ab55b1bcdba8642d643feb95429552"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The empty body is valid because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * The adapter comes from EventSenderAdapters, and obj() reads Data as a JSON object.
     */
    override fun adapter(): Adapter<Data> = EventSenderAdapters.CreateSsoTokenDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = MutationRoot.type
        )
            .selections(CreateSsoTokenSelections.selections())
            .build()

    data class Data(val createSSOToken: String) : Mutation.Data

    companion object {
        const val OPERATION_DOCUMENT: String = "mutation NgpCreateSSOToken { createSSOToken }"

        const val OPERATION_NAME: String = "NgpCreateSSOToken"
    }
}
