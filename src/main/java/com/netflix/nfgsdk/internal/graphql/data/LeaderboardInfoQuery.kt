/*
 * Describes one GraphQL query for the Apollo Kotlin runtime. The runtime sends the text from
 * document() with the variables written by serializeVariables. It then decodes the response
 * through adapter() into a tree of Data, NgpLeaderboard and OnNGPLeaderboard, which mirrors the
 * ngpLeaderboard field and its inline fragment. The only state the query holds is leaderboardName.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.TotalPlayerEntriesQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.TotalEntriesSelections as LeaderboardInfoSelections
import java.io.IOException

/**
 * GraphQL query that fetches a leaderboard's name and its total number of player entries.
 */
class LeaderboardInfoQuery(val leaderboardName: String) : Query<LeaderboardInfoQuery.Data> {

  companion object {}

  override fun adapter(): Adapter<Data> {
    val dataAdapter = TotalPlayerEntriesQueryAdapters.DataAdapter
    // obj() wraps the field-level data adapter so that it consumes the enclosing JSON object. The
    // field decoding itself lives in TotalPlayerEntriesQueryAdapters.
    return dataAdapter.obj()
  }

  override fun document(): String {
    val sb = StringBuilder()
    // The variable is declared ID!, so leaderboardName must be non-null, which matches the String
    // parameter. The escaped \$ keeps Kotlin from treating \$leaderboardName as a string template.
    // __typename is requested so the reader can tell which concrete type came back.
    sb.append(
        "query LeaderboardInfo(\$leaderboardName: ID!) {" +
                " ngpLeaderboard(leaderboardName: \$leaderboardName) {" +
                " __typename" +
                " ... on NGPLeaderboard {" +
                " name totalPlayerEntries" +
                " }" +
                " }" +
                " }"
    )
    return sb.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LeaderboardInfoQuery) {
      return false
    }
    // Equality and hashCode depend only on leaderboardName, so two instances built with the same
    // name compare equal and hash alike.
    if (leaderboardName != other.leaderboardName) {
      return false
    } 
    return true
  }

  override fun hashCode(): Int {
    return this.leaderboardName.hashCode()
  }

  override fun id(): String {
    // Returns a fixed operation identifier. Nothing here derives it from document(), so editing
    // the query text leaves it unchanged.
    return "4c6ce26a5699e37aefe5c22b299acdbd261378f36f57da6f6b59d0ebbbc4a792"
  }

  override fun name(): String {
    return "LeaderboardInfo"
  }

  override fun rootField(): CompiledField {
    val queryRoot = QueryType.type as CompiledType
    val selections = LeaderboardInfoSelections.selections()
    // Builds a field named data, typed as the schema's Query root, whose selections come from
    // LeaderboardInfoSelections rather than being parsed from document().
    return CompiledField.Builder("data", queryRoot).selections(selections).build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardInfoVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun toString(): String {
    return "LeaderboardInfoQuery(leaderboardName=" + leaderboardName + ")"
  }

  class Data(val ngpLeaderboard: NgpLeaderboard?) : Query.Data {


    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (ngpLeaderboard != other.ngpLeaderboard) {
        return false
      } 
      return true
    }

    override fun hashCode(): Int {
      return this.ngpLeaderboard?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(ngpLeaderboard=" + ngpLeaderboard + ")"
    }
  }

  class OnNGPLeaderboard(val name: String, val totalPlayerEntries: Int?) {


    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnNGPLeaderboard) {
        return false
      }
      if (name != other.name) {
        return false
      } else if (totalPlayerEntries != other.totalPlayerEntries) {
        return false
      } 
      return true
    }

    override fun hashCode(): Int {
      // Computes name*31 + entries, with a null count taken as 0. For example, name "a" (hash 97)
      // with 5 entries gives 97*31+5 = 3012, and with a null count gives 3007. The arithmetic
      // wraps on Int overflow.
      return this.name.hashCode() * 31 + (this.totalPlayerEntries?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "OnNGPLeaderboard(name=" + name + ", totalPlayerEntries=" + totalPlayerEntries + ")"
    }
  }

  /**
   * __typename carries the type the server returned. onNGPLeaderboard holds the fragment fields
   * and is nullable, because the fragment applies only to NGPLeaderboard objects.
   */
  class NgpLeaderboard(val __typename: String, val onNGPLeaderboard: OnNGPLeaderboard?) {


    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is NgpLeaderboard) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      } else if (onNGPLeaderboard != other.onNGPLeaderboard) {
        return false
      } 
      return true
    }

    override fun hashCode(): Int {
      return this.__typename.hashCode() * 31 + (this.onNGPLeaderboard?.hashCode() ?: 0)
    }

    override fun toString(): String {
      return "NgpLeaderboard(__typename=" + __typename + ", onNGPLeaderboard=" + onNGPLeaderboard + ")"
    }
  }
}
