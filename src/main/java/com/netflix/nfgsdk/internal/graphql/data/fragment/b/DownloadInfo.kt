/*
 * Describes a download fragment's selection set for the Apollo runtime: a non-null id and
 * createTimestamp, plus an optional directDownload object from which only base64Data is selected.
 * Inner lists are attached to their parent field with selections(), so the whole tree is fixed
 * once the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.models.DirectDownload
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.DateTime as Timestamp

internal object DownloadInfo {
  /**
   * Declared above downloadSelections because object properties initialize in order; if read
   * before its own initializer ran, this list would still be null inside the tree.
   */
  private val base64Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "base64Data",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val downloadSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createTimestamp",
      type = Timestamp.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "directDownload",
      type = DirectDownload.type
    ).selections(
        selections = base64Selections
      )
      .build()
  )

  val selections: List<CompiledSelection>
    get() = downloadSelections
}
