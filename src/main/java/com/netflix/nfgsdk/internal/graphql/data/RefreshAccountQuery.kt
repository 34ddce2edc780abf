/*
 * Defines the RefreshAccount GraphQL query, which fetches the account's owner guid and its
 * profiles. For each profile it asks for the avatar url at the requested dimension, the public
 * handle and its configuration, and the player's language choices given the supported languages.
 * The two constructor values are the query's variables. serializeVariables passes the whole query
 * to RefreshAccountQuery_VariablesAdapter to write them, and the document refers to them as
 * $avatarDimension and $supportedLanguages. adapter() parses the reply into Data, whose nullable
 * Account pairs the __typename with AccountFields. Query instances compare by their variables.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.adapter.RefreshAccountQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AccountAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.selections.AccountSelections

/**
 * supportedLanguages is nullable, matching the nullable list type [String!] declared for it in
 * OPERATION_DOCUMENT.
 */
class RefreshAccountQuery(val avatarDimension: ProfileAvatarDimension, val supportedLanguages: List<String>?) :
    Query<RefreshAccountQuery.Data> {
    /**
     * The reply is parsed with the AccountAdapter from AccountAdapters, wrapped by obj() as a JSON
     * object, into Data.
     */
    override fun adapter(): Adapter<Data> = AccountAdapters.AccountAdapter.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshAccountQuery) return false

        // avatarDimension is compared by reference (!==) rather than with equals, while
        // supportedLanguages uses list equality.
        if (avatarDimension !== other.avatarDimension) return false
        if (supportedLanguages != other.supportedLanguages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatarDimension.hashCode()
        // A null list adds 0, so with supportedLanguages null the result is 31 *
        // avatarDimension.hashCode().
        result = 31 * result + (supportedLanguages?.hashCode() ?: 0)
        return result
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
        .selections(AccountSelections.account)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter gets the query itself and reads avatarDimension and supportedLanguages from
        // it to write the variables JSON.
        RefreshAccountQuery_VariablesAdapter.toJson(writer,customScalarAdapters,this)
    }

    override fun toString(): String =
        "RefreshAccountQuery(avatarDimension=$avatarDimension, supportedLanguages=$supportedLanguages)"

    /**
     * Keeps the __typename that the response reports, and it takes part in equality; accountFields
     * holds the fields selected by the accountFields fragment.
     */
    class Account (
        val __typename: String,
        val accountFields: AccountFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Account) return false

            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + accountFields.hashCode()
            return result
        }

        override fun toString(): String = "Account(__typename=$__typename, accountFields=$accountFields)"
    }

    companion object {
        /**
         * A fixed identifier for the operation that is not derived from OPERATION_DOCUMENT in this
         * code, so the two must be updated together.
         */
        const val OPERATION_ID: String =
            "18ffd69f6d38f18a2f882225928658d94b1082cb56dbf5add6154ef3cd7e478b"

        /**
         * The ${'$'} escape puts a literal $ into the text, because a bare $ would start a Kotlin
         * string template. The operation spreads accountFields, and that fragment spreads
         * profileFields, so both fragment definitions must stay in this text. Both variables are
         * used only inside profileFields, for avatar(dimension:) and for the two ngpPlayer
         * language fields.
         */
        const val OPERATION_DOCUMENT: String =
            "query RefreshAccount(" +
                    "${'$'}avatarDimension: ProfileAvatarDimension!, ${'$'}supportedLanguages: [String!]" +
                    ") { account { __typename ...accountFields } } "+
                    " fragment profileFields on Profile {" +
                    " guid userId name isAccountOwner isKids isPinLocked " +
                    "primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } " +
                    "publicIdentity { handle { fullHandle } } " +
                    "publicIdentityConfiguration { " +
                      "__typename " +
                      "... on UPIConfiguration { " +
                        "handleConfiguration { " +
                          "__typename " +
                          "... on UPIHandleConfiguration { " +
                            "handleMinLength handleMaxLength handlePattern isHandleRequired " +
                          "} " +
                          "... on FeatureConfigurationUnavailable { reason } " +
                        "} " +
                      "} " +
                      "... on FeatureUnavailable { reason } " +
                    "} " +
                    "ngpPlayer { " +
                      "id " +
                      "languageSelectedForGame(gameSupportedLanguages: ${'$'}supportedLanguages) " +
                      "languageSelectedForNetflixUI(gameSupportedLanguages: ${'$'}supportedLanguages) "+
                    "} "+
                  "} "+
                  " fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

        /**
         * Operation name returned by name(); it matches the name after "query" in
         * OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "RefreshAccount"
    }

    /**
     * account is nullable, so a reply without an account still parses, and in that case hashCode
     * is 0.
     */
    class Data(val account: Account?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int = account?.hashCode() ?: 0

        override fun toString(): String = "Data(account=$account)"
    }
}
