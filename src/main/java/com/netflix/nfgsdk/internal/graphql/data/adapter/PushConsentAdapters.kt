/*
 * Maps the register-push-consent mutation response between JSON and Kotlin data.
 * RegisterPushConsentAdapter reads the required "registerPushConsent" object through InfosAdapter.
 * InfosAdapter reads "infos" as a nullable list whose entries are nullable objects, each read by
 * SuccessAdapter and holding a nullable "success" Boolean. None of these adapters rewinds, so each
 * object is wrapped with obj(false) and is not buffered. toJson writes the same shape, field by
 * field, in the same nesting.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation

class PushConsentAdapters {
    object RegisterPushConsentAdapter : Adapter<RegisterPushConsentMutation.Data> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "registerPushConsent"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushConsentMutation.Data {
        var _registerPushConsent: RegisterPushConsentMutation.RegisterPushConsent? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // Unlike the "infos" list below, there is no nullable() wrapper here, because this
            // field is treated as required.
            0 -> _registerPushConsent = InfosAdapter.obj(false).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If "registerPushConsent" never appears, the loop leaves the variable null and
        // _registerPushConsent!! throws NullPointerException.
        return RegisterPushConsentMutation.Data(_registerPushConsent!!)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushConsentMutation.Data) {
        writer.name("registerPushConsent")
        InfosAdapter.obj(false).toJson(writer, customScalarAdapters, value.registerPushConsent)
      }
    }

    object SuccessAdapter : Adapter<RegisterPushConsentMutation.Info> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "success"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushConsentMutation.Info {
        var _success: Boolean? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // A missing "success" key and a JSON null both leave the value null.
            0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return RegisterPushConsentMutation.Info(_success)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushConsentMutation.Info) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      }
    }

    object InfosAdapter : Adapter<RegisterPushConsentMutation.RegisterPushConsent> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "infos"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushConsentMutation.RegisterPushConsent {
        var _infos: List<RegisterPushConsentMutation.Info?>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // The wrappers read from the inside out: each entry is an object that may be null, the
            // entries form a list, and the whole list may be null. For example,
            // {"infos":[{"success":true},null]} gives a list of Info(true) and null, and
            // {"infos":null} gives null.
            0 -> _infos = SuccessAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return RegisterPushConsentMutation.RegisterPushConsent(_infos)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushConsentMutation.RegisterPushConsent) {
        writer.name("infos")
        // Writing uses the same adapter chain, so null entries and a null list are written back as
        // JSON null.
        SuccessAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
      }
    }
}
