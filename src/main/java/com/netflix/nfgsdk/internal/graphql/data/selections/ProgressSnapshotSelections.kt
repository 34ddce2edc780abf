/*
 * Describes, as Apollo compiled selections, the tree read by the ngpProgress_slot field. The
 * nullable result is either a slot, which gives its client id and current snapshot, or a
 * validation error, which gives its description. The lists are built from the bottom up: snapshot,
 * slot, error, then the fragment list. Object properties initialize in textual order, so each
 * property must exist before the one that nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_FetchSlotOutcome as ProgressSlotResult
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot as ProgressSnapshot

public object ProgressSnapshotSelections {
    /**
     * Snapshot fields come from the DownloadInfo fragment, which applies when __typename is
     * NGPProgress_Snapshot.
     */
    private val snapshotSelections: List<CompiledSelection> = "NGPProgress_Snapshot".let { type -> 
        listOf(
            CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type().notNull()
      ).build(),
            CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      )
              .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.DownloadInfo.selections).build()
        )
    }

    /**
     * Both fields are typed non-null, whereas the validation error's description below is
     * nullable.
     */
    private val slotSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "slotClientId",
        type = GraphQLID.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "currentSnapshot",
        type = ProgressSnapshot.type().notNull()
    )
            .selections(snapshotSelections).build()
    )

    private val descriptionSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "description",
        type = GraphQLString.type()
    ).build()
    )

    /**
     * __typename decides which fragment applies: NGPProgress_Slot selects the slot fields and
     * NGPProgress_ValidationError selects description. Any other type gets only __typename.
     */
    private val slotFragmentSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type().notNull()
    ).build(),
        "NGPProgress_Slot".let { type -> CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      ).selections(slotSelections).build()
        },
        "NGPProgress_ValidationError".let { type -> CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      ).selections(descriptionSelections).build()
        }
    )

    /**
     * The argument slotClientId is filled from the operation variable named slotName, so the
     * variables map must carry slotName, not slotClientId. For example, slotName = "save1" sends
     * slotClientId: $slotName.
     */
    public val slot: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "ngpProgress_slot",
        type = ProgressSlotResult.type()
    )
            .arguments(listOf(
        CompiledArgument(
            name = "slotClientId",
            value = CompiledVariable("slotName"),
        )
            )).selections(slotFragmentSelections)
              .build()
    )
}
