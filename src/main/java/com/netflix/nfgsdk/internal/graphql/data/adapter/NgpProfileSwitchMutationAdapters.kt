/*
 * Converts the JSON result of the profile switch mutation to and from the ProfileSwitchMutation
 * model classes, with one adapter object per selected type. DataAdapter reads the root
 * ngpProfileSwitch field and hands it to NgpProfileSwitchAdapter. It wraps that adapter in a
 * buffering object reader, so the __typename can be read first and the same object parsed again as
 * a success or failure fragment. The fragment adapters pass nested objects on to
 * AccessTokenAdapter, NgpProfileAdapter, NgpAuthenticatedUserAdapter and LocalizedStringAdapter.
 * Each fromJson loops on selectName until no listed field remains, then builds its model, and each
 * toJson writes its fields in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.AccessToken
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpProfile
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.NgpProfileSwitch
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.OnNGPProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation.OnNGPProfileSwitchSuccess
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason as ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ProfileSwitchFailureReasonAdapter

/**
 * Holds no state of its own; the nested adapters are singleton objects, and each keeps only its
 * fixed list of field names.
 */
class NgpProfileSwitchMutationAdapters {
    object OnNGPProfileSwitchFailureAdapter : Adapter<OnNGPProfileSwitchFailure> {
        /**
         * A name's index in this list is the branch number selectName returns to fromJson, so
         * reordering the list means reordering the when branches too.
         */
        private val names: List<String> = listOf<String>("reason", "localizedString")
        /**
         * Called with the reader already inside the object that NgpProfileSwitchAdapter opened, so
         * it opens and closes nothing itself. Fields may come in any order: selectName skips names
         * not in the list and returns -1 when the object has no fields left, which reaches the
         * else branch. A reason that never appeared makes the reason!! assertion throw, while a
         * missing localizedString stays null.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OnNGPProfileSwitchFailure {
            var reason: ProfileSwitchFailureReason? = null
            var localizedString: LocalizedString? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = ProfileSwitchFailureReasonAdapter.fromJson(reader, customScalarAdapters)
                    // obj() opens and closes the nested JSON object around LocalizedStringAdapter,
                    // and nullable() turns an explicit JSON null into a null field instead of
                    // entering an object.
                    1 -> localizedString =
                        LocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else ->
                        return OnNGPProfileSwitchFailure(
                        reason!!,
                        localizedString
                    )
                }
            }
        }

        /**
         * Writes names and values into an object the caller has already opened, so this output
         * sits beside the __typename written by NgpProfileSwitchAdapter. A null localizedString is
         * written as JSON null rather than left out.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnNGPProfileSwitchFailure
        ) {
            writer.name("reason")
            ProfileSwitchFailureReasonAdapter.toJson(writer, customScalarAdapters, value.reason)
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    object OnNGPProfileSwitchSuccessAdapter : Adapter<OnNGPProfileSwitchSuccess> {
        private val names: List<String> = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")
        /**
         * Like the failure adapter, this runs inside an already opened object. accessToken and
         * ngpProfile are required: if either never appears before selectName returns -1, its !!
         * assertion throws. ngpAuthenticatedUser may be absent or JSON null and then stays null.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OnNGPProfileSwitchSuccess {
            var accessToken: AccessToken? = null
            var ngpProfile: NgpProfile? = null
            var ngpAuthenticatedUser: NgpAuthenticatedUser? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 ->
                        accessToken =
                            AccessTokenAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 ->
                        ngpProfile =
                            NgpProfileAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Unlike the two fields above, this object is wrapped in nullable(), which is
                    // what lets a JSON null pass here.
                    2 ->
                        ngpAuthenticatedUser =
                            NgpAuthenticatedUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else ->
                        return OnNGPProfileSwitchSuccess(
                        accessToken!!,
                        ngpProfile!!,
                        ngpAuthenticatedUser
                    )
                }
            }
        }

        /**
         * Writes all three fields in every case; a null ngpAuthenticatedUser comes out as JSON
         * null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnNGPProfileSwitchSuccess
        ) {
            writer.name("accessToken")
            AccessTokenAdapter.obj().toJson(writer, customScalarAdapters, value.accessToken)
            writer.name("ngpProfile")
            NgpProfileAdapter.obj().toJson(writer, customScalarAdapters, value.ngpProfile)
            writer.name("ngpAuthenticatedUser")
            NgpAuthenticatedUserAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.ngpAuthenticatedUser)
        }
    }

    /**
     * Nothing here is required: NullableStringAdapter accepts JSON null, and an object with no
     * value field yields LocalizedString(null) rather than an error.
     */
    object LocalizedStringAdapter : Adapter<LocalizedString> {
        private val names: List<String> = listOf<String>("value")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LocalizedString {
            var value: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else ->
                        return LocalizedString(
                        value
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LocalizedString
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Parses an object whose concrete GraphQL type decides which fragment fields it holds. The
     * first pass selects only __typename and lets selectName skip everything else. A missing
     * __typename throws IllegalStateException before any fragment is parsed.
     */
    object NgpProfileSwitchAdapter : Adapter<NgpProfileSwitch> {
        private val names: List<String> = listOf<String>("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpProfileSwitch {
            var onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure? = null
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        if (__typename == null) {
                            throw IllegalStateException("__typename was not found")
                        } else {
                            // Each fragment reads the same object again from its start.
                            var onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess? = null
                            // rewind moves the reader back to the first field of the object. This
                            // works only because DataAdapter wraps this adapter in obj(true),
                            // which buffers the object; without that buffer the fragment adapters
                            // would find the object already used up.
                            reader.rewind()
                            // possibleTypes gives the set of concrete type names for the fragment,
                            // and evaluate checks __typename against it. For example, a __typename
                            // of NGPProfileSwitchSuccess fills the success fragment and leaves the
                            // failure one null, and a typename in neither set leaves both null.
                            if (possibleTypes("NGPProfileSwitchSuccess").evaluate(
                                    customScalarAdapters.variables(),
                                    __typename
                                )
                            ) {
                                onNGPProfileSwitchSuccess =
                                OnNGPProfileSwitchSuccessAdapter.fromJson(reader, customScalarAdapters)
                            }

                            // Rewound again because the success adapter, if it ran, read through
                            // to the last field. This gives the failure check the same starting
                            // point whether or not the first branch ran.
                            reader.rewind()
                            if (possibleTypes("NGPProfileSwitchFailure").evaluate(
                                    customScalarAdapters.variables(),
                                    __typename
                                )
                            ) {
                                onNGPProfileSwitchFailure = OnNGPProfileSwitchFailureAdapter.fromJson(
                                    reader,
                                    customScalarAdapters
                                )
                            }

                            return NgpProfileSwitch(
                                __typename!!,
                                onNGPProfileSwitchSuccess,
                                onNGPProfileSwitchFailure
                            )
                        }
                    }
                }
            }
        }

        /**
         * Writes the fragment fields flat into the same object after __typename, which is the
         * shape fromJson reads. A null fragment writes nothing, and if both were set, both sets of
         * fields would be written.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitch
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPProfileSwitchSuccess?.let { OnNGPProfileSwitchSuccessAdapter.toJson(writer, customScalarAdapters, it) }
            value.onNGPProfileSwitchFailure?.let {
                OnNGPProfileSwitchFailureAdapter.toJson(writer, customScalarAdapters, it)
            }
        }
    }

    /**
     * Reads the operation's root data object. ngpProfileSwitch is nullable, so a missing field or
     * a JSON null gives Data(null).
     */
    object DataAdapter : Adapter<Data> {
        private val names: List<String> = listOf<String>("ngpProfileSwitch")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Data {
            var ngpProfileSwitch: NgpProfileSwitch? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the whole ngpProfileSwitch object so
                    // NgpProfileSwitchAdapter can rewind it. nullable() checks for JSON null
                    // first, so no buffer is built for a null value.
                    0 ->
                        ngpProfileSwitch =
                            NgpProfileSwitchAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else ->
                        return Data(
                        ngpProfileSwitch
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
            // Uses the same obj(true).nullable() wrapper as fromJson, so the written object nests
            // the fragment fields the way the reader expects.
            writer.name("ngpProfileSwitch")
            NgpProfileSwitchAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpProfileSwitch)
        }
    }

    /**
     * token is required: an accessToken object without it fails the token!! assertion instead of
     * producing an empty token.
     */
    object AccessTokenAdapter : Adapter<AccessToken> {
        private val names: List<String> = listOf<String>("token")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AccessToken {
            var token: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->
                        return AccessToken(
                        token!!
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccessToken
        ) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.token)
        }
    }

    /**
     * id is required; StringAdapter reads a non-null string, and an object with no id field fails
     * the id!! assertion.
     */
    object NgpAuthenticatedUserAdapter : Adapter<NgpAuthenticatedUser> {
        private val names: List<String> = listOf<String>("id")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpAuthenticatedUser {
            var id: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->
                        return NgpAuthenticatedUser(
                        id!!
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpAuthenticatedUser
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Both fields are required strings. For input {"id":"a"}, the loop ends with loggingId still
     * null, and loggingId!! throws.
     */
    object NgpProfileAdapter : Adapter<NgpProfile> {
        private val names: List<String> = listOf<String>("id", "loggingId")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpProfile {
            var id: String? = null
            var loggingId: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 ->
                        loggingId =
                            StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->
                        return NgpProfile(
                        id!!,
                        loggingId!!
                    )
                }
            }
        }

        /**
         * Writes id and then loggingId, the same names fromJson matches by index in its list.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfile
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("loggingId")
            StringAdapter.toJson(writer, customScalarAdapters, value.loggingId)
        }
    }
}
