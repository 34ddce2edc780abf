/*
 * Builds the compiled selection tree for the alert fields once, when the object is first used.
 * Title and message share one localized-string sub-selection, and both actions share one label
 * sub-selection.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.models.AlertDialogAction
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Selections of the alertFields fragment on AlertDialog; every localized part is
 * `{ __typename ...localizedStringFields }`.
 */
object AlertFieldsSelections {
    /**
     * __typename sits beside the fragment so the response names the concrete type; the fragment's
     * fields apply only when that type is NGPLocalizedString.
     */
    private val localizedSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("LocalizedString", listOf("NGPLocalizedString"))
            .selections(TypedValueSelections.selections).build()
    )

    /**
     * This is declared after localizedSelections because object properties initialize from top to
     * bottom; swapping them would capture null.
     */
    private val actionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", LocalizedString.type()).selections(localizedSelections).build()
    )

    @JvmStatic
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("title", LocalizedString.type()).selections(localizedSelections).build(),
        CompiledField.Builder("message", LocalizedString.type()).selections(localizedSelections).build(),
        CompiledField.Builder("errorCode", GraphQLString.type).build(),
        CompiledField.Builder("dismissAction", AlertDialogAction.alertDialogAction()).selections(actionSelections).build(),
        CompiledField.Builder("secondaryAction", AlertDialogAction.alertDialogAction()).selections(actionSelections).build()
    )
}
