/*
 * Converts the refresh-account GraphQL response between JSON and the query's Kotlin data classes.
 * AccountAdapter handles the top-level data object and passes the nested "account" object to
 * AccountTypenameAdapter. That adapter reads "__typename" and then reads the same object again
 * through the shared account-fields fragment adapter. The second read relies on the obj(true)
 * wrapping at the call sites, which buffers the object so it can be rewound.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as AccountQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsResponseAdapter

class AccountAdapters {
    object AccountAdapter : Adapter<AccountQuery.Data> {
      /**
       * Each name's position here is the index that selectName returns, so it must match the
       * branches of the when below.
       */
      private val RESPONSE_NAMES: List<String> = listOf(
          "account"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountQuery.Data {
        var _account: AccountQuery.Account? = null
        // The loop ends at the first selectName result that is not a listed index. If "account"
        // never appears, or is JSON null, the account stays null.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _account = AccountTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return AccountQuery.Data(_account)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountQuery.Data) {
        writer.name("account")
        AccountTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
      }
    }

    object AccountTypenameAdapter : Adapter<AccountQuery.Account> {
      private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountQuery.Account {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }

        // A missing "__typename" fails here with IllegalStateException before any fragment field
        // is read.
        check(__typename != null) {
          "__typename was not found"
        }

        // The object is read again from its start for the fragment fields.
        reader.rewind()
        val _onInputAllowingGroupBy = AccountFieldsResponseAdapter.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)

        return AccountQuery.Account(
          __typename,
          _onInputAllowingGroupBy)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountQuery.Account) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No begin or end object is written here because the obj wrapper writes them, so the
        // fragment's fields land in the same JSON object as "__typename".
        AccountFieldsResponseAdapter.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFields)
      }
    }
}
