/*
 * Holds alert content as Apollo fragment data: an optional title, message, error code and two
 * actions, where each text piece pairs its __typename with shared LocalizedStringFields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AlertFields(
    val title: Title?,
    val message: Message?,
    val errorCode: String?,
    val dismissAction: DismissAction?,
    val secondaryAction: SecondaryAction?
) : Fragment.Data {
    data class Title(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    )

    data class Message(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    )

    data class DismissAction(
        val label: Label?
    )

    /**
     * Label and Label1 have the same fields, but the dismiss and secondary actions each use their
     * own type.
     */
    data class Label(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    )

    data class SecondaryAction(
        val label: Label1?
    )

    data class Label1(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    )
}
