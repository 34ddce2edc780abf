/*
 * Converts the JSON response of the revoke-push-consent mutation to and from its Kotlin data
 * classes through Apollo's Adapter interface. RevokePushConsentDataAdapter reads the top-level
 * object and passes the nested value to RevokePushConsentAdapter. That adapter reads an optional
 * list, and InfoAdapter reads each entry of that list. Each fromJson fills local variables by
 * field name until selectName yields no listed index, then builds the result.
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
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Data as RevokePushConsentData

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "RedundantExplicitType")
class RevokePushConsentAdapters {
  object RevokePushConsentAdapter : Adapter<RevokePushConsent> {
    private val RESPONSE_NAMES: List<String> = listOf("infos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokePushConsent {
      var infos: List<Info?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the inside out: obj() opens and closes each entry's object,
          // nullable() lets an entry be JSON null, list() reads the array, and the outer
          // nullable() lets the whole field be null. For example,
          // {"infos":[{"success":true},null]} gives infos = [Info(success=true), null].
          0 -> infos = InfoAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return RevokePushConsent(
        infos = infos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokePushConsent) {
      writer.name("infos")
      // Writing uses the same wrapper chain as fromJson, so a null list or a null entry is written
      // as JSON null.
      InfoAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object InfoAdapter : Adapter<Info> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
      var success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success stays null when the field is absent or is JSON null.
          0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return Info(
        success = success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Info) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  object RevokePushConsentDataAdapter : Adapter<RevokePushConsentData> {
    private val RESPONSE_NAMES: List<String> = listOf("revokePushConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokePushConsentData {
      var revokePushConsent: RevokePushConsent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> revokePushConsent = RevokePushConsentAdapter.obj().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // This field is required: if the response lacks revokePushConsent, !! throws
      // NullPointerException and no Data is built.
      return RevokePushConsentData(
        revokePushConsent = revokePushConsent!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokePushConsentData) {
      writer.name("revokePushConsent")
      RevokePushConsentAdapter.obj().toJson(writer, customScalarAdapters, value.revokePushConsent)
    }
  }
}
