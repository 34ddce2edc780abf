/*
 * Adds pushDeviceToken as a non-null string entry to a variables object that the caller opens and
 * closes. The method writes no braces of its own.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation

/**
 * Writes the variables of RevokePushConsentMutation under the names its document declares.
 */
object RevokePushConsentMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokePushConsentMutation) {
    writer.name("pushDeviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
  }
}
