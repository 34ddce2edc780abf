/*
 * Describes the createAutoLoginToken field as an Apollo compiled selection: a single non-null
 * string result whose scope argument is resolved from the tokenScope variable when the operation
 * runs.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

object CreateAutoLoginToken {
  /**
   * Has no sub-selections because the result is a scalar string.
   */
  val createAutoLoginToken: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "createAutoLoginToken",
                  type = GraphQLString.type.notNull()
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "scope",
                          value = CompiledVariable("tokenScope")
                      ),
                  )
              )
              .build(),
      )
}
