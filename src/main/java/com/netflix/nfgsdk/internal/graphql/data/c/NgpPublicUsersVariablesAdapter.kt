/*
 * Serializes the query's single variable by writing the key userIds followed by value.userIds as a
 * JSON array of strings, so the request carries the list under that name.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery

/**
 * Writes the variables of NgpPublicUsersQuery under the names its document declares.
 */
object NgpPublicUsersVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPublicUsersQuery) {
    writer.name("userIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
  }
}
