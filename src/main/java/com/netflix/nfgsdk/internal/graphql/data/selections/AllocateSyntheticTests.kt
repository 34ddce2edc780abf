/*
 * Describes the allocateSyntheticTests field as Apollo compiled selections: it passes the appData
 * variable as its payload argument and reads testId and cell from each returned allocation. The
 * private leaf list is nested into the public field, and the public field is the shape used when
 * the response is parsed.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.TestAllocation as AllocatedSyntheticTest
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLInt

object AllocateSyntheticTests {
  /**
   * Must stay declared above allocateSyntheticTests, because object properties initialize top to
   * bottom and a list declared later would still be null when it is nested.
   */
  private val testFields: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "testId",
                  type = GraphQLInt.type.notNull()
              )
              .build(),
          CompiledField.Builder(
                  name = "cell",
                  type = GraphQLInt.type.notNull()
              )
              .build(),
      )

  /**
   * The type reads as [TestAllocation!], so the list as a whole may be null but no element in it
   * may be null.
   */
  val allocateSyntheticTests: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "allocateSyntheticTests",
                  type = AllocatedSyntheticTest.type.notNull().list()
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "payload",
                          value = CompiledVariable("appData")
                      ),
                  )
              )
              .selections(testFields)
              .build(),
      )
}
