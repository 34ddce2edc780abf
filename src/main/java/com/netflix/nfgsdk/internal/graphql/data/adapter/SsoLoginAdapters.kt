/*
 * Maps the SSO login mutation's response between JSON and Kotlin data classes through Apollo
 * adapters. SsoLoginDataAdapter reads the top-level field and passes it to SsoLoginAdapter.
 * SsoLoginAdapter reads __typename first, then rewinds the object and rereads it with
 * AccountAdapter or LoginFailureAdapter, depending on which type condition the typename meets.
 * AccountAdapter passes its nested object to AccountInfoAdapter, which also rewinds so the
 * account-fields fragment adapter can read the same object. The rewinds depend on callers wrapping
 * these adapters with obj(true), which buffers the whole object before parsing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.OnNGPSSOLoginSuccess as Account
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Account as AccountInfo
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.OnNGPSSOLoginFailure as LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.NgpSSOLogin as SsoLogin
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data as SsoLoginData
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailureCause as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.types.adapter.LoginFailureCauseAdapter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "RedundantExplicitType")
class SsoLoginAdapters {
  object SsoLoginAdapter : Adapter<SsoLogin> {
    /**
     * Only __typename is read in this first pass; the other fields are read after the rewinds
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLogin {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // check throws IllegalStateException when __typename is missing, because the type conditions
      // below cannot be evaluated without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinding returns the reader to the start of the buffered object, so the success fragment
      // sees every field and not only those after __typename.
      reader.rewind()
      var account: Account? = null
      // evaluate is true when __typename matches the named type. With __typename
      // "NGPSSOLoginSuccess", account is filled and loginFailure stays null. With a typename
      // matching neither condition, both stay null.
      if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        account = AccountAdapter.fromJson(reader, customScalarAdapters)
      }

      // The success read above may have consumed the object, so a second rewind is needed before
      // the failure fragment can read it.
      reader.rewind()
      var loginFailure: LoginFailure? = null
      if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
        loginFailure = LoginFailureAdapter.fromJson(reader, customScalarAdapters)
      }

      return SsoLogin(
        __typename = __typename,
        onNGPSSOLoginSuccess = account,
        onNGPSSOLoginFailure = loginFailure
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoLogin) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object right after __typename, with no nesting.
      // This matches how fromJson reads them from one flat object.
      value.onNGPSSOLoginSuccess?.let { AccountAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPSSOLoginFailure?.let { LoginFailureAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object AccountAdapter : Adapter<Account> {
    private val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
      var account: AccountInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested account object so that AccountInfoAdapter can rewind it.
          0 -> account = AccountInfoAdapter.obj(true).fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // account is required: a success payload without it makes !! throw NullPointerException.
      return Account(
        account = account!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
      writer.name("account")
      AccountInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  object LoginFailureAdapter : Adapter<LoginFailure> {
    private val RESPONSE_NAMES: List<String> = listOf("cause", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailure {
      var cause: LoginFailureCause? = null
      var localizedString: LocalizedString? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cause = LoginFailureCauseAdapter.fromJson(reader, customScalarAdapters) 
          1 -> localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // cause is required, and !! throws NullPointerException when it was never read.
      // localizedString may be missing or JSON null, in which case it stays null.
      return LoginFailure(
        cause = cause!!,
        localizedString = localizedString
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginFailure) {
      writer.name("cause")
      LoginFailureCauseAdapter.toJson(writer, customScalarAdapters, value.cause)
      writer.name("localizedString")
      LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  object LocalizedStringAdapter : Adapter<LocalizedString> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
      var value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A LocalizedString object with no value field, or with value null, gives value = null.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return LocalizedString(
        value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedString) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object SsoLoginDataAdapter : Adapter<SsoLoginData> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoLoginData {
      var ngpSSOLogin: SsoLogin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the login object before SsoLoginAdapter reads it, which its rewind
          // calls depend on. nullable() turns a JSON null ngpSSOLogin into a null field on Data.
          0 -> ngpSSOLogin = SsoLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return SsoLoginData(
        ngpSSOLogin = ngpSSOLogin
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoLoginData) {
      writer.name("ngpSSOLogin")
      SsoLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSSOLogin)
    }
  }

  object AccountInfoAdapter : Adapter<AccountInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountInfo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // check throws IllegalStateException if __typename never appeared in the account object.
      check(__typename != null) {
        "__typename was not found"
      }

      // The fragment's fields are read from the same object again.
      reader.rewind()
      // The obj(true) wrapper in AccountAdapter already opens and closes this object, so the
      // fragment adapter only reads its fields.
      val fragment = AccountFieldsResponseAdapter.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
      return AccountInfo(
        __typename = __typename,
        accountFields = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object right after __typename, not as a
      // nested object, which mirrors the flat read in fromJson.
      AccountFieldsResponseAdapter.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFields)
    }
  }
}
