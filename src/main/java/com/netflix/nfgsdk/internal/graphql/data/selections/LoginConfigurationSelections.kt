/*
 * Builds the compiled selection tree Apollo uses to read a login configuration response. The root
 * list asks for two fields, ngpLoginConfiguration and countries. Each object field points at a
 * child list naming its own subfields, down to scalar leaves. Child lists sit above the fields
 * that use them because object properties initialize top to bottom, so each parent is built from
 * lists that already exist. Nothing is changed after initialization, and selections() only returns
 * the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.ConsumerCountry as Country
import com.netflix.nfgsdk.internal.graphql.data.models.CustomerSupportInfo as CustomerSupport
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString as LocalizedName
import com.netflix.nfgsdk.internal.graphql.data.models.AcquisitionLoginConfiguration as LoginConfiguration
import com.netflix.nfgsdk.internal.graphql.data.models.AcquisitionTextInputConfiguration as LoginFieldRules
import com.netflix.nfgsdk.internal.graphql.data.b.AcquisitionRecaptchaConfiguration as RecaptchaConfiguration

internal object LoginConfigurationSelections {
    /**
     * Both recaptcha fields carry notNull, unlike the rule fields below, so the model expects
     * values whenever recaptchaConfiguration itself is present.
     */
    private val recaptchaSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "siteKey", type = GraphQLString.type().notNull()).build(),
        CompiledField.Builder(name = "timeoutMs", type = GraphQLInt.type().notNull()).build(),
    )

    /**
     * All three length and pattern rules are nullable. This list matches passwordSelections field
     * for field, but each parent gets its own list.
     */
    private val userLoginIdSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "minLength", type = GraphQLInt.type()).build(),
        CompiledField.Builder(name = "maxLength", type = GraphQLInt.type()).build(),
        CompiledField.Builder(name = "validationPattern", type = GraphQLString.type()).build(),
    )

    private val passwordSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "minLength", type = GraphQLInt.type()).build(),
        CompiledField.Builder(name = "maxLength", type = GraphQLInt.type()).build(),
        CompiledField.Builder(name = "validationPattern", type = GraphQLString.type()).build(),
    )

    private val customerSupportSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "phoneNumber", type = GraphQLString.type()).build(),
    )

    /**
     * Only flowKey is required here. recaptchaConfiguration, userLoginId, password and
     * customerSupport may each come back null, and then their child selections are not read.
     */
    private val ngpLoginConfigurationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "flowKey", type = GraphQLString.type().notNull()).build(),
        CompiledField.Builder(name = "recaptchaConfiguration", type = RecaptchaConfiguration.type())
            .selections(recaptchaSelections)
            .build(),
        CompiledField.Builder(name = "userLoginId", type = LoginFieldRules.type())
            .selections(userLoginIdSelections)
            .build(),
        CompiledField.Builder(name = "password", type = LoginFieldRules.type())
            .selections(passwordSelections)
            .build(),
        CompiledField.Builder(name = "customerSupport", type = CustomerSupport.type())
            .selections(customerSupportSelections)
            .build(),
    )

    private val valueSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "value", type = GraphQLString.type()).build(),
    )

    /**
     * code is required while phoneCodePrefix and name are optional. name is an object whose text
     * is read from its value subfield.
     */
    private val countrySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "phoneCodePrefix", type = GraphQLString.type()).build(),
        CompiledField.Builder(name = "code", type = GraphQLString.type().notNull()).build(),
        CompiledField.Builder(name = "name", type = LocalizedName.type())
            .selections(valueSelections)
            .build(),
    )

    /**
     * countries uses notNull().list(), so the list itself may be null but none of its elements
     * may. For example, [a, b] and null are accepted, but [a, null] is not.
     */
    private val loginConfigurationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpLoginConfiguration", type = LoginConfiguration.type())
            .selections(ngpLoginConfigurationSelections)
            .build(),
        CompiledField.Builder(name = "countries", type = Country.type().notNull().list())
            .selections(countrySelections)
            .build(),
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = loginConfigurationSelections
}
