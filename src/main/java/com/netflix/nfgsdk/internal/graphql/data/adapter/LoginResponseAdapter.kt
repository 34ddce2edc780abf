/*
 * Converts the JSON response of the NgpLogin mutation to and from its model classes, with one
 * adapter object per selection level. Data reads the nullable ngpLogin field through NgpLogin,
 * which reads __typename, rewinds and passes the same object to LoginSuccess or LoginFailure
 * according to that type name. LoginSuccess reads account through Account, which also rewinds so
 * the account fragment adapter can read every field again. Because rewinding needs a buffered
 * reader, callers wrap NgpLogin and Account in obj(true).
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
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as LoginOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.LoginFailureCauseAdapter

class LoginResponseAdapter {
    object LoginSuccess: Adapter<LoginOperation.OnLoginSuccess> {
        private val RESPONSE_NAMES: List<String> = listOf("account")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOperation.OnLoginSuccess {
            var account: LoginOperation.Account? = null
            while (true) {
                // selectName skips fields not in RESPONSE_NAMES and returns -1 once the object has
                // no more of them, which ends the loop; a repeated account field overwrites the
                // earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Account rewinds its reader, so the account object is read through a
                    // buffering obj(true) wrapper.
                    0 -> account = Account.
                        obj(true).
                        fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without account throws a NullPointerException here instead of producing a
            // partial model.
            return LoginOperation.OnLoginSuccess(account!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOperation.OnLoginSuccess) {
            writer.name("account")
            Account.
            obj(true).
            toJson(writer, customScalarAdapters, value.account)
        }
    }



    /**
     * Reads an account object twice: first only __typename, then, after rewinding, all account
     * fragment fields from the start.
     */
    object Account: Adapter<LoginOperation.Account> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOperation.Account {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // An object without __typename throws IllegalStateException before any fragment reading
          // starts.
          check(__typename != null) {
            "__typename was not found"
          }
          // Moves back to the start of the account object; otherwise the fragment adapter would
          // begin after the fields already consumed.
          reader.rewind()
          return LoginOperation.Account(
              __typename = __typename,
              accountFields = AccountFieldsResponseAdapter.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
          )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOperation.Account) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment adapter writes its fields into the same JSON object right after
          // __typename, without opening a nested object.
          AccountFieldsResponseAdapter.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFields)
        }
    }

    object NgpLogin: Adapter<LoginOperation.NgpLogin> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOperation.NgpLogin {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          check(__typename != null) {
            "__typename was not found"
          }
          // Each inline fragment is read again from the start of the object.
          reader.rewind()
          // For __typename "LoginSuccess" this reads the success fields and the next check leaves
          // onLoginFailure null; "LoginFailure" gives the reverse; any other type name leaves both
          // null.
          val onLoginSuccess = if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
              LoginSuccess.fromJson(reader, customScalarAdapters)
          } else null
          // Rewinds again so LoginFailure starts at the first field however far LoginSuccess read.
          reader.rewind()
          val onLoginFailure = if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
              LoginFailure.fromJson(reader, customScalarAdapters)
          } else null
          return LoginOperation.NgpLogin(
              __typename = __typename,
              onLoginSuccess = onLoginSuccess,
              onLoginFailure = onLoginFailure
          )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOperation.NgpLogin) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // Each present fragment writes its fields into the already open object; a null fragment
          // adds nothing.
          value.onLoginSuccess?.let { LoginSuccess.toJson(writer, customScalarAdapters, it) }
          value.onLoginFailure?.let { LoginFailure.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the failure fragment's cause and __typename from the object NgpLogin has rewound.
     */
    object LoginFailure: Adapter<LoginOperation.OnLoginFailure> {
        private val RESPONSE_NAMES: List<String> = listOf("cause", "__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOperation.OnLoginFailure {
          var cause: com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause? = null
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> cause = LoginFailureCauseAdapter.fromJson(reader, customScalarAdapters)
              1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Both fields are required: a missing cause or __typename throws a NullPointerException
          // here.
          return LoginOperation.OnLoginFailure(
              cause = cause!!,
              __typename = __typename!!
          )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOperation.OnLoginFailure) {
          writer.name("cause")
          LoginFailureCauseAdapter.toJson(writer, customScalarAdapters, value.cause)

          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }



    object Data: Adapter<LoginOperation.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpLogin")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginOperation.Data {
            var ngpLogin: LoginOperation.NgpLogin? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null ngpLogin; obj(true) buffers a
                    // non-null object so NgpLogin can rewind within it.
                    0 -> ngpLogin = NgpLogin.
                        obj(true).
                        nullable().
                        fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent ngpLogin field also yields null, since nothing here requires it.
            return LoginOperation.Data(
                ngpLogin = ngpLogin
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginOperation.Data) {
            writer.name("ngpLogin")
            NgpLogin.
            obj(true).
            nullable().
            toJson(writer, customScalarAdapters, value.ngpLogin)
        }
    }
}
