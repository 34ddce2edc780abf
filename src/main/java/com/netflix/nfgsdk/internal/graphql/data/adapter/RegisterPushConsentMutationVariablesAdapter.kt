/*
 * Writes pushDeviceToken and then appVersion as plain strings into the variables object the caller
 * has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation

/**
 * Writes the variables of RegisterPushConsentMutation under the names its document declares.
 */
object RegisterPushConsentMutationVariablesAdapter {
  /**
   * This is a plain function rather than an Adapter, so nothing here decodes; both values go
   * through the non-null StringAdapter.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushConsentMutation) {
    writer.name("pushDeviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
  }
}
