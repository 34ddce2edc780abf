/*
 * Describes a GraphQL query without variables that fetches the login settings and the country list
 * for the Apollo runtime. The settings are a flow key, a reCAPTCHA site key and timeout, length
 * and pattern limits for the login id and password, and a support phone number. document() holds
 * the query text, adapter() maps the response JSON onto the nested Data classes, and rootField()
 * gives the same selection as a compiled tree, so all three must stay in step.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.NgpLoginConfigurationQueryAdapters as NgpLoginConfigurationQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.LoginConfigurationSelections

/**
 * Declares no equals or hashCode, so two instances compare by identity.
 */
class NgpLoginConfigurationQuery() : Query<NgpLoginConfigurationQuery.Data> {
  /**
   * Both top-level fields are nullable, so either may be missing from the response.
   */
  data class Data(
    val ngpLoginConfiguration: NgpLoginConfiguration?,
    val countries: List<Country>?
  ) : Query.Data

  data class NgpLoginConfiguration(
    val flowKey: String,
    val recaptchaConfiguration: RecaptchaConfiguration?,
    val userLoginId: UserLoginId?,
    val password: Password?,
    val customerSupport: CustomerSupport?
  )

  data class RecaptchaConfiguration(
    val siteKey: String,
    val timeoutMs: Int
  )

  /**
   * Each limit may be null on its own, independently of the others.
   */
  data class UserLoginId(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  data class Password(
    val minLength: Int?,
    val maxLength: Int?,
    val validationPattern: String?
  )

  data class CustomerSupport(
    val phoneNumber: String?
  )

  /**
   * code is the only country field that cannot be null.
   */
  data class Country(
    val phoneCodePrefix: String?,
    val code: String,
    val name: Name?
  )

  data class Name(
    val value: String?
  )

  override fun document(): String =
      "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { siteKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLength maxLength validationPattern } customerSupport { phoneNumber } } countries { phoneCodePrefix code name { value } } }"

  override fun name(): String = "NgpLoginConfiguration"

  override fun id(): String = "4e0a49654df00ff68f883f79007b5163e6b6904eb10521eb5a00b3fc334b41f9"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables to write.
  }

  override fun adapter(): Adapter<Data> = NgpLoginConfigurationQueryResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      LoginConfigurationSelections.selections()
  ).build()

  companion object
}
