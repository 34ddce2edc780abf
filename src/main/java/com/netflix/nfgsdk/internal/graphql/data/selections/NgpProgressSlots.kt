/*
 * Describes the argument-free ngpProgress_slots field, a non-null list of non-null slots, each
 * read as its slotClientId and the id of its current snapshot. Slot and snapshot are read as plain
 * fields with no __typename or fragments. The lists are declared innermost first so that each is
 * initialized before it is nested.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot

object NgpProgressSlots {
  private val idFields: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "id",
                  type = GraphQLID.type.notNull()
              )
              .build(),
      )

  /**
   * currentSnapshot is non-null here, so every listed slot is expected to have a snapshot with an
   * id.
   */
  private val slotFields: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "slotClientId",
                  type = GraphQLID.type.notNull()
              )
              .build(),
          CompiledField.Builder(
                  name = "currentSnapshot",
                  type = NGPProgress_Snapshot.type.notNull()
              )
              .selections(idFields)
              .build(),
      )

  val ngpProgressSlots: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpProgress_slots",
                  type = NGPProgress_Slot.type.notNull().list().notNull()
              )
              .selections(slotFields)
              .build(),
      )
}
