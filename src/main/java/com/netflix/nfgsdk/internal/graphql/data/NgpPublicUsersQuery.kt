/*
 * Describes a GraphQL query that looks up public user records for a list of user ids in one
 * request, and supplies the Apollo operation pieces: the query text, id, name, selection tree,
 * response adapter and variable writer. userIds is the only variable and is written by the
 * variables adapter. The reply is parsed into Data as a list of entries. Each entry carries its
 * __typename and three nullable inline-fragment fields. Which of these is set depends on whether
 * the server returned a user, a not-found error or a lookup error.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.c.NgpPublicUsersResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.NgpPublicUsersVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UsersSelections

import java.io.IOException

// This class was generated based on the following query:
//     "query NgpPublicUsers($userIds: [ID!]!) { ngpPublicUsers(userIds: $userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

data class NgpPublicUsersQuery(
    val userIds: List<String>,
) : Query<NgpPublicUsersQuery.Data> {
  /**
   * id, document and name all return companion constants, so they are the same for every userIds
   * value.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root Query field has the public-users selection as its only child, matching the fields
   * requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = QueryType.type
      ).selections(
        UsersSelections.publicUsers
      ).build()

  override fun adapter(): Adapter<Data> = NgpPublicUsersResponseAdapter.DataAdapter.obj()

  /**
   * The whole userIds list is written as a variable. An empty list is still sent, because the
   * Kotlin type only rules out null, matching the non-null [ID!]! declared in the query.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) = NgpPublicUsersVariablesAdapter.write(writer, customScalarAdapters, this)

  companion object {
    const val OPERATION_ID: String =
        "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

    // \$ escapes keep $userIds literal instead of turning it into a Kotlin string template.
    const val OPERATION_DOCUMENT: String =
        "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

    val OPERATION_NAME: String = "NgpPublicUsers"
  }

  /**
   * The list is nullable, so callers must handle a null field as well as an empty list.
   */
  data class Data(
    val ngpPublicUsers: List<NgpPublicUser>?,
  ) : Query.Data{
    /**
     * Callers should inspect __typename or check which of the three fragment fields is non-null.
     * For example, a missing id yields an entry whose onNGPPublicUserNotFoundError carries that
     * userId.
     */
    data class NgpPublicUser(
      val `__typename`: String,
      val onNGPPublicUser: OnNGPPublicUser?,
      val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
      val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?,
    ){
      /**
       * publicIdentity, handle and fullHandle are each nullable, so reading the handle text needs
       * three null checks.
       */
      data class OnNGPPublicUser(
        val id: String,
        val publicIdentity: PublicIdentity?,
      ){
        data class PublicIdentity(
          val `__typename`: String,
          val handle: Handle?,
        ){
          data class Handle(
            val fullHandle: String?,
          )
        }
      }

      /**
       * Carries the userId that was not found, so the entry can be matched back to the request.
       * Its description text may be null at two levels.
       */
      data class OnNGPPublicUserNotFoundError(
        val `__typename`: String,
        val userId: String,
        val localizedDescription: LocalizedDescription?,
      ){
        data class LocalizedDescription(
          val `value`: String?,
        )
      }

      /**
       * Has the same shape as the not-found case, but is selected when the server reports a lookup
       * failure for that userId.
       */
      data class OnNGPPublicUserLookupError(
        val `__typename`: String,
        val userId: String,
        val localizedDescription: LocalizedDescription1?,
      ){
        data class LocalizedDescription1(
          val `value`: String?,
        )
      }
    }
  }
}
