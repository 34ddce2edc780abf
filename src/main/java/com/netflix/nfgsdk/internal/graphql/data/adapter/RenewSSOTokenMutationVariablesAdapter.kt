/*
 * Emits the single ssoToken key and its string value into the caller's open variables object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation

/**
 * Writes the ssoToken variable of RenewSSOTokenMutation.
 */
object RenewSSOTokenMutationVariablesAdapter {
  /**
   * ssoToken goes through the non-null StringAdapter, and there is no decoding counterpart.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation) {
    writer.name("ssoToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
  }
}
