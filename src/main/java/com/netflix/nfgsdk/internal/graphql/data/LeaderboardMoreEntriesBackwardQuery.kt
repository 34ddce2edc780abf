/*
 * Builds a GraphQL query that fetches the page of leaderboard entries lying before a cursor, for
 * one named leaderboard. The variables adapter writes the three constructor values as JSON
 * variables. The response adapter reads the reply into the nested chain Data, NgpLeaderboard,
 * OnNGPLeaderboard and MoreEntries, which ends in the shared LeaderboardEntries fragment.
 * rootField exposes the same selection tree in compiled form, so the document, the response
 * adapter and LeaderboardBackwardSelections must all describe one shape. Every class compares by
 * value over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesBackwardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesBackwardQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardBackwardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import java.io.IOException

/**
 * leaderboardName is declared ID! in the document, so it is required, while last and before match
 * the optional Int and String variables and either may be null.
 */
public class LeaderboardMoreEntriesBackwardQuery(
  public val leaderboardName: String,
  public val last: Int?,
  public val before: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  /**
   * Returns a fixed operation identifier that Apollo can send in place of the full document text,
   * so it has to stay paired with document().
   */
  public override fun id(): String = "81aa98fbcea810b200f7b4ef5be8550b2a16eece1f1f0cdec510c11b4f674dfb"

  /**
   * The page is taken backwards through moreEntries(last, before), and its entries sit under an
   * inline fragment on NGPLeaderboard. The four named fragments are appended after the operation,
   * and leaderboardEntries pulls in the other three.
   */
  public override fun document(): String =
      "query LeaderboardMoreEntriesBackward(${'$'}leaderboardName: ID!, ${'$'}last: Int, ${'$'}before: String) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: ${'$'}last, before: ${'$'}before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  public override fun name(): String = "LeaderboardMoreEntriesBackward"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes leaderboardName, last and before under the variable names used in document().
    LeaderboardMoreEntriesBackwardQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> {
    // obj() wraps the plain DataAdapter so the reply is read as a JSON object.
    return LeaderboardMoreEntriesBackwardQuery_ResponseAdapter.DataAdapter.obj()
  }

  public override fun rootField(): CompiledField {
    // The root field is named "data" and typed as the schema's Query type. Its children come from
    // LeaderboardBackwardSelections, not from parsing document().
    return CompiledField.Builder("data", QueryType.type)
        .selections(LeaderboardBackwardSelections.selections).build()
  }

  /**
   * Two queries are equal only when the name, page size and cursor all match, including matching
   * nulls.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardMoreEntriesBackwardQuery) return false
    if (leaderboardName != other.leaderboardName) return false
    if (last != other.last) return false
    if (before != other.before) return false

    return true
  }

  /**
   * Uses the usual 31-multiplier fold, and a null field adds 0. With last and before both null,
   * the result is 31*31*leaderboardName.hashCode().
   */
  public override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31*result + (last?.hashCode() ?: 0)
    result = 31*result + (before?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "LeaderboardMoreEntriesBackwardQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"

  /**
   * ngpLeaderboard is nullable, so the reply may carry no leaderboard at all.
   */
  public class Data(
    public val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpLeaderboard != other.ngpLeaderboard) return false

      return true
    }

    public override fun hashCode(): Int {
      return ngpLeaderboard?.hashCode() ?: 0
    }

    public override fun toString(): String = "Data(ngpLeaderboard=$ngpLeaderboard)"
  }

  /**
   * __typename is always read. onNGPLeaderboard is filled only when that typename is
   * NGPLeaderboard, and otherwise it stays null.
   */
  public class NgpLeaderboard(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboard) return false
      if (__typename != other.__typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "NgpLeaderboard(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
  }

  /**
   * name is non-null, but moreEntries may be null, so callers must handle a leaderboard with no
   * page.
   */
  public class OnNGPLeaderboard(
    public val name: String,
    public val moreEntries: MoreEntries?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false
      if (name != other.name) return false
      if (moreEntries != other.moreEntries) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31*result + (moreEntries?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = "OnNGPLeaderboard(name=$name, moreEntries=$moreEntries)"
  }

  /**
   * Holds the connection's typename and the LeaderboardEntries fragment, which carries pageInfo
   * and the entry edges.
   */
  public class MoreEntries(
    public val __typename: String,
    public val leaderboardEntries: LeaderboardEntries,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MoreEntries) return false
      if (__typename != other.__typename) return false
      if (leaderboardEntries != other.leaderboardEntries) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + leaderboardEntries.hashCode()
      return result
    }

    public override fun toString(): String = "MoreEntries(__typename=$__typename, leaderboardEntries=$leaderboardEntries)"
  }

  public companion object
}
