/*
 * Holds the models for a paged list of leaderboard entries, plus the Apollo JSON adapters that
 * read and write the stat-value outcome union. LeaderboardEntries nests a PageInfo, a list of
 * Edge, and each Edge's Node, and all of them are compared by value. StatValueResultAdapter first
 * scans the object for __typename. It then rewinds the reader once for each of the three outcome
 * types, so that the matching sub-adapter re-reads the same object from its start. When writing,
 * every adapter emits only field names and values, so the caller must already have opened the
 * enclosing JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome as StatValueResult
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome.StatValueNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome.StatValueSuccess
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome.UnknownStatDefinitionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageInfo as PageInfoFragment

/**
 * Groups the leaderboard entry models with the outcome adapters and holds no state of its own.
 */
public class Request {
  /**
   * A page of leaderboard entries; two pages are equal only when their pageInfo matches and their
   * edges are equal in the same order.
   */
  public class LeaderboardEntries(
    public val pageInfo: PageInfo,
    public val edges: List<Edge>,
  ) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LeaderboardEntries) return false
      if (pageInfo != other.pageInfo) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      // The hash combines both fields in order; for example, pageInfo hashing to 2 and edges to 5
      // gives 31*2+5 = 67.
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String =
        "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

    /**
     * Pairs the GraphQL type name with the shared PageInfo fragment, which is imported as
     * PageInfoFragment because this nested class already uses the name PageInfo.
     */
    public class PageInfo(
      public val __typename: String,
      public val pageInfo: PageInfoFragment,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo) return false
        if (__typename != other.__typename) return false
        if (pageInfo != other.pageInfo) return false
        return true
      }

      override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + pageInfo.hashCode()
        return result
      }

      override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
    }

    public class Edge(
      public val node: Node,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Edge) return false
        if (node != other.node) return false
        return true
      }

      /**
       * Edge has a single field, so its hash is the node's hash, which matches equals comparing
       * only node.
       */
      override fun hashCode(): Int = node.hashCode()

      override fun toString(): String = "Edge(node=$node)"
    }

    /**
     * Pairs the node's type name with its LeaderboardEntry; both take part in equals and hashCode.
     */
    public class Node(
      public val __typename: String,
      public val leaderboardEntry: LeaderboardEntry,
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Node) return false
        if (__typename != other.__typename) return false
        if (leaderboardEntry != other.leaderboardEntry) return false
        return true
      }

      override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + leaderboardEntry.hashCode()
        return result
      }

      override fun toString(): String =
          "Node(__typename=$__typename, leaderboardEntry=$leaderboardEntry)"
    }
  }

  public object StatValueResultAdapter : Adapter<StatValueResult> {
    /**
     * Only __typename is selected in this first pass; selectName returns an index into this list,
     * so 0 means __typename and any other value ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the type checks below cannot run, so reading stops here with
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // The first pass consumed the object; rewinding returns the reader to the object's start so
      // that the sub-adapter can read its own fields, which needs a reader that supports rewind.
      reader.rewind()
      // evaluate is true when __typename is in the named set; each check names a single type, so
      // at most one outcome is non-null. For example, __typename NGPStat_StatValueNotFoundError
      // leaves the first two null and fills the third.
      val __uncheckedCondition = possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)
      val statValueSuccess = if(__uncheckedCondition) {
        StatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Rewinding before every check lets each sub-adapter start from the object's beginning,
      // whatever the previous sub-adapter consumed.
      reader.rewind()
      val __uncheckedCondition_1 = possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)
      val unknownStatDefinitionError = if(__uncheckedCondition_1) {
        UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val __uncheckedCondition_2 = possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(), __typename)
      val statValueNotFoundError = if(__uncheckedCondition_2) {
        StatValueNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return StatValueResult(
          __typename = __typename,
          onNGPStat_StatValueSuccess = statValueSuccess,
          onNGPStat_UnknownStatDefinitionError = unknownStatDefinitionError,
          onNGPStat_StatValueNotFoundError = statValueNotFoundError
        )
    }

    /**
     * Writes __typename and then the fields of any non-null outcome, without beginObject or
     * endObject; a null outcome writes nothing for its branch.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatValueResult,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onNGPStat_StatValueSuccess != null) {
        StatValueSuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueSuccess)
      }
      if(value.onNGPStat_UnknownStatDefinitionError != null) {
        UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPStat_UnknownStatDefinitionError)
      }
      if(value.onNGPStat_StatValueNotFoundError != null) {
        StatValueNotFoundErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPStat_StatValueNotFoundError)
      }
    }
  }

  public object StatValueSuccessAdapter : Adapter<StatValueSuccess> {
    /**
     * Index 0 maps to statDefinitionName and 1 to aggregatedStatValue, matching the when branches
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValue")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueSuccess {
      var statDefinitionName: String? = null
      var aggregatedStatValue: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter reads the value in whatever JSON form it arrives, so aggregatedStatValue
          // has no fixed Kotlin type.
          1 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; if either is absent from the object, !! throws
      // NullPointerException.
      return StatValueSuccess(
          statDefinitionName = statDefinitionName!!,
          aggregatedStatValue = aggregatedStatValue!!
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatValueSuccess,
    ) {
      // Writes the same two names that fromJson selects, so a written object reads back into an
      // equal set of fields.
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  public object UnknownStatDefinitionErrorAdapter : Adapter<UnknownStatDefinitionError> {
    /**
     * The unknown-definition outcome carries only its type name.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnknownStatDefinitionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name must be present; after the parent adapter's rewind, it is read again from
      // the same object.
      return UnknownStatDefinitionError(
          __typename = __typename!!
        )
    }

    /**
     * Writes only the type name, into an object the caller has opened.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnknownStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  public object StatValueNotFoundErrorAdapter : Adapter<StatValueNotFoundError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads only __typename, like the unknown-definition adapter, and throws NullPointerException
     * through !! when it is absent.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueNotFoundError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StatValueNotFoundError(
          __typename = __typename!!
        )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StatValueNotFoundError,
    ) {
      // Writing mirrors reading: just the type name, with no object delimiters.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
