/*
 * Describes, as Apollo compiled selections, the ngpPublicUsers lookup. Given the userIds variable,
 * it reads a nullable list of non-null outcomes, and each outcome is a found user, a not-found
 * error or a lookup error, told apart by __typename. Found users yield an id and an optional
 * public identity with a handle's full handle. Both errors yield the user id and an optional
 * localized description value. Leaf lists come first and the public list last, since object
 * properties initialize in textual order and each list must exist before another nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandle as Handle
import com.netflix.nfgsdk.internal.graphql.data.b.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.models.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPublicUserOutcome as PublicUserResult

public object UsersSelections {
    private val fullHandleSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "fullHandle",
        type = GraphQLString.type()
    ).build()
    )

    /**
     * Selected inside publicIdentity. Both handle and fullHandle are nullable, so a user with an
     * identity may still lack a full handle.
     */
    private val handleSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "handle",
        type = Handle.type()
    )
            .selections(fullHandleSelections).build()
    )

    /**
     * Applied for NGPPublicUser. Here id is non-null, while publicIdentity may be null.
     */
    private val publicIdentitySelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "id",
        type = GraphQLID.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "publicIdentity",
        type = PublicIdentity.type()
    )
            .selections(handleSelections).build()
    )

    private val valueSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "value",
        type = GraphQLString.type()
    ).build()
    )

    /**
     * Applied for NGPPublicUserNotFoundError. It reads the same fields as
     * publicUserLookupSelections but is a separate list, so editing one leaves the other
     * unchanged.
     */
    private val publicUserNotFoundSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "userId",
        type = GraphQLID.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedString.type()
    )
            .selections(valueSelections).build()
    )

    /**
     * Holds the same single value field as valueSelections, but is kept apart for the lookup-error
     * branch.
     */
    private val localizedValueSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "value",
        type = GraphQLString.type()
    ).build()
    )

    private val publicUserLookupSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "userId",
        type = GraphQLID.type().notNull()
    ).build(),
          CompiledField.Builder(
        name = "localizedDescription",
        type = LocalizedString.type()
    )
            .selections(localizedValueSelections).build()
    )

    /**
     * One __typename field is followed by three fragments, each keyed to one concrete type. For
     * __typename NGPPublicUserLookupError only the last fragment's fields apply, and a type not
     * listed gets __typename alone.
     */
    private val publicUserFragments: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type().notNull()
    ).build(),
        "NGPPublicUser".let { type -> CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      ).selections(publicIdentitySelections).build()
        },
        "NGPPublicUserNotFoundError".let { type -> CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      ).selections(publicUserNotFoundSelections).build()
        },
        "NGPPublicUserLookupError".let { type -> CompiledFragment.Builder(
          typeCondition = type,
          possibleTypes = listOf(
            type
          )
      ).selections(publicUserLookupSelections).build()
        }
    )

    /**
     * The outer list is nullable but its elements are not. The userIds variable passes straight
     * through as the argument of the same name.
     */
    public val publicUsers: List<CompiledSelection> = listOf(
          CompiledField.Builder(
        name = "ngpPublicUsers",
        type = PublicUserResult.type().notNull().list()
    )
            .arguments(listOf(
        CompiledArgument(
            name = "userIds",
            value = CompiledVariable("userIds"),
        )
            )).selections(publicUserFragments)
              .build()
    )
}
