/*
 * Data reads the renewSSOToken field and hands it, buffered by obj(true), to RenewSSOToken.
 * RenewSSOToken reads and checks __typename, then rewinds once per branch so OnSSOTokenRenewed or
 * OnSSOTokenNotRenewed can read the same object from its start. Only the branch whose type matches
 * __typename is filled; the other stays null. The toJson methods reverse this, writing __typename
 * first and then the fields of whichever branch is non-null into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SSOTokenNotRenewedReasonAdapter

/**
 * Reads RenewSSOTokenMutation's response; __typename picks the renewed or the not-renewed branch.
 */
object RenewSSOTokenMutationResponseAdapter {
  /**
   * Maps the response data object to RenewSSOTokenMutation.Data; a missing or null renewSSOToken
   * leaves the field null without any error.
   */
  object Data : Adapter<RenewSSOTokenMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("renewSSOToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.Data {
      var renewSSOToken: RenewSSOTokenMutation.RenewSSOToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that RenewSSOToken can rewind it before each
          // branch read.
          0 -> renewSSOToken = RenewSSOToken.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RenewSSOTokenMutation.Data(renewSSOToken = renewSSOToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.Data) {
      writer.name("renewSSOToken")
      RenewSSOToken.obj(true).nullable().toJson(writer, customScalarAdapters, value.renewSSOToken)
    }
  }

  /**
   * Reads the renewal result, whose filled branch depends on __typename; it must run on a buffered
   * reader because it rewinds.
   */
  object RenewSSOToken : Adapter<RenewSSOTokenMutation.RenewSSOToken> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.RenewSSOToken {
      // The loop stops at the first name other than __typename, so __typename is only captured if
      // it comes before any other field.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A result with no __typename fails with IllegalStateException instead of producing a model
      // with both branches null.
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewinds so that the branch adapter sees every field, including those the loop above
      // stopped at.
      reader.rewind()
      // Example: __typename "SSOTokenRenewed" makes this test true, so ssoToken is read; the next
      // test, for SSOTokenNotRenewed, is false and that field stays null.
      val onSSOTokenRenewed = if (possibleTypes("SSOTokenRenewed").evaluate(customScalarAdapters.variables(), __typename)) {
        OnSSOTokenRenewed.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // A second rewind is needed because the first branch read may have moved the reader past the
      // fields the second branch wants.
      reader.rewind()
      val onSSOTokenNotRenewed = if (possibleTypes("SSOTokenNotRenewed").evaluate(customScalarAdapters.variables(), __typename)) {
        OnSSOTokenNotRenewed.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return RenewSSOTokenMutation.RenewSSOToken(
          __typename = __typename,
          onSSOTokenRenewed = onSSOTokenRenewed,
          onSSOTokenNotRenewed = onSSOTokenNotRenewed
      )
    }

    /**
     * Branch adapters write only their own field names, so __typename goes first to keep the
     * object readable by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.RenewSSOToken) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onSSOTokenRenewed?.let { OnSSOTokenRenewed.toJson(writer, customScalarAdapters, it) }
      value.onSSOTokenNotRenewed?.let { OnSSOTokenNotRenewed.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the renewed branch; its single field, ssoToken, is required.
   */
  object OnSSOTokenRenewed : Adapter<RenewSSOTokenMutation.OnSSOTokenRenewed> {
    private val RESPONSE_NAMES: List<String> = listOf("ssoToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.OnSSOTokenRenewed {
      var ssoToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ssoToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ssoToken is absent, the !! throws NullPointerException rather than a descriptive error.
      return RenewSSOTokenMutation.OnSSOTokenRenewed(ssoToken = ssoToken!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.OnSSOTokenRenewed) {
      writer.name("ssoToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    }
  }

  /**
   * Reads the not-renewed branch, whose reason may be null.
   */
  object OnSSOTokenNotRenewed : Adapter<RenewSSOTokenMutation.OnSSOTokenNotRenewed> {
    private val RESPONSE_NAMES: List<String> = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSSOTokenMutation.OnSSOTokenNotRenewed {
      var reason: com.netflix.nfgsdk.internal.graphql.data.type.SSOTokenNotRenewedReason? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper turns a JSON null into a null reason, and a missing key also
          // leaves reason null.
          0 -> reason = SSOTokenNotRenewedReasonAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RenewSSOTokenMutation.OnSSOTokenNotRenewed(reason = reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSSOTokenMutation.OnSSOTokenNotRenewed) {
      // A null reason is written as JSON null, so the reason key is always present in the output.
      writer.name("reason")
      SSOTokenNotRenewedReasonAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
