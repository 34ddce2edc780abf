/*
 * Describes the createAutoLoginToken GraphQL mutation for Apollo. Variables are written through
 * CreateAutoLoginTokenVariablesAdapter, and the response is read into Data through
 * AutoLoginTokenResponseAdapter. rootField supplies the compiled selection used to map the result,
 * and tokenScope is the only input.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AutoLoginTokenResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.CreateAutoLoginTokenVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.models.TokenScope
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateAutoLoginToken

data class CreateAutoLoginTokenMutation(val tokenScope: TokenScope) : Mutation<CreateAutoLoginTokenMutation.Data> {
    /**
     * Apollo can send this id in place of the full document, so it has to stay paired with
     * OPERATION_DOCUMENT.
     */
    override fun id(): String = "e3b8bc1c57161b2e18b482ee1ab41d0d8241f689171bb9f0ba59bf8521291fda"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CreateAutoLoginTokenVariablesAdapter.write(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the adapter so the data is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = AutoLoginTokenResponseAdapter.TokenDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = MutationRoot.type
        )
            .selections(CreateAutoLoginToken.createAutoLoginToken)
            .build()

    /**
     * The token comes back as a plain String, the mutation's single result field.
     */
    data class Data(val createAutoLoginToken: String) : Mutation.Data

    companion object {
        /**
         * tokenScope is non-null in the document, so a value must always be serialized.
         */
        const val OPERATION_DOCUMENT: String = "mutation createAutoLoginToken(\$tokenScope: TokenScope!) { createAutoLoginToken(scope: \$tokenScope) }"

        const val OPERATION_NAME: String = "createAutoLoginToken"
    }
}
