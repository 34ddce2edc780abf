/*
 * Converts the public-users query's response between JSON and its nested model classes.
 * DataAdapter reads the ngpPublicUsers array and hands each element, buffered, to
 * PublicUserEntryAdapter. That adapter takes __typename, rewinds, and decodes the element again
 * with each fragment adapter whose type condition matches. The fragment adapters read their own
 * fields from that shared object and pass nested objects to HandleAdapter, PublicIdentityAdapter
 * and the two description adapters. Each toJson mirrors its fromJson. Required fields are forced
 * non-null with !! after the read loop, so a response that lacks one fails with
 * NullPointerException.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUser.PublicIdentity.Handle
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUserLookupError.LocalizedDescription1 as LookupDescription
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUserLookupError as LookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUserNotFoundError.LocalizedDescription as NotFoundDescription
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUserNotFoundError as NotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUser.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser.OnNGPPublicUser as PublicUser
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data.NgpPublicUser as PublicUserEntry

/**
 * Holds no state of its own. The nested adapter objects keep only their fixed lists of field
 * names.
 */
object NgpPublicUsersResponseAdapter {

    /**
     * Reads and writes the object form of Handle, whose only field, fullHandle, may be null.
     */
    object HandleAdapter : Adapter<Handle> {
        /**
         * Index 0 in this list is what the when in fromJson matches, so the list and the when
         * branches must change together.
         */
        private val names = listOf("fullHandle")
        /**
         * Writes only the key and its value. The surrounding braces come from the obj() wrapper in
         * PublicIdentityAdapter.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Handle
        ) {
            with(writer) {
                name("fullHandle")
                // A null fullHandle is written as an explicit JSON null instead of leaving the
                // field out.
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Handle {
            with(reader) {
                // Starts null and stays null when fullHandle is absent. So {} and
                // {"fullHandle":null} both decode to Handle(fullHandle = null).
                var localVarFullHandle: String? = null
                while (true) {
                    // selectName returns the index of a known field name in names; on -1, or once
                    // the object runs out of names, the loop stops and whatever has been read so
                    // far is used.
                    when (selectName(names)) {
                        0 -> localVarFullHandle = NullableStringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        else -> break
                    }
                }
                // All fields are nullable
                return Handle(
                    fullHandle = localVarFullHandle
                )
            }
        }
    }

    /**
     * PublicIdentity requires __typename, while handle is optional.
     */
    object PublicIdentityAdapter : Adapter<PublicIdentity> {
        /**
         * Position 0 feeds __typename and position 1 feeds handle in fromJson. toJson writes the
         * same two keys in the same order.
         */
        private val names = listOf("__typename", "handle")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PublicIdentity
        ) {
            with(writer) {
                name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                // Braces for the handle object are added by obj(), because HandleAdapter writes
                // only its key.
                name("handle")
                // The nullable wrapper writes JSON null when handle is null, so the field is
                // always present in the output.
                HandleAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.handle
                )
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PublicIdentity {
            with(reader) {
                var localVar__typename: String? = null
                // Both values start null. __typename must be set by the loop, or the !! below
                // throws NullPointerException.
                var localVarHandle: Handle? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVar__typename = StringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        // A JSON null for handle yields a null Handle; an object is read by
                        // HandleAdapter through the obj() wrapper.
                        1 -> localVarHandle = HandleAdapter.obj().nullable().fromJson(
                            reader,
                            customScalarAdapters
                        )

                        else -> break
                    }
                }

                // Keys are matched by name in any order. For example,
                // {"handle":null,"__typename":"X"} decodes to __typename "X" with a null handle.
                @Suppress("UNCHECKED_CAST")
                return PublicIdentity(
                    __typename = localVar__typename!!,
                    handle = localVarHandle
                )
            }
        }
    }

    /**
     * Decodes a LookupError fragment from the fields of its enclosing entry object.
     */
    object LookupErrorAdapter : Adapter<LookupError> {
        /**
         * Lists the same three names as NotFoundErrorAdapter. When this adapter runs on an entry
         * object after the rewind, it reads that object's __typename again for itself.
         */
        private val names = listOf("__typename", "userId", "localizedDescription")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LookupError
        ) {
            // There is no beginObject here. The caller already has the entry object open, so these
            // keys are added to it.
            with(writer) {
                name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                name("userId")
                StringAdapter.toJson(writer, customScalarAdapters, value.userId)

                name("localizedDescription")
                // Writes the description as a nested object, or null when absent, to match how
                // fromJson reads it.
                LookupDescriptionAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.localizedDescription
                )
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LookupError {
            with(reader) {
                var localVar__typename: String? = null
                var localVarUserId: String? = null
                // __typename and userId are required and checked by !! after the loop.
                // localizedDescription may remain null.
                var localVarLocalizedDescription: LookupDescription? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVar__typename = StringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        1 -> localVarUserId = StringAdapter.fromJson(reader, customScalarAdapters)

                        // An object value is decoded by LookupDescriptionAdapter inside obj(). A
                        // JSON null gives null without calling it.
                        2 ->
                            localVarLocalizedDescription =
                                LookupDescriptionAdapter.obj().nullable().fromJson(
                                    reader,
                                    customScalarAdapters
                                )

                        else -> break
                    }
                }

                // A missing __typename or userId throws NullPointerException here. No shown code
                // catches it, so it propagates out through PublicUserEntryAdapter and DataAdapter.
                @Suppress("UNCHECKED_CAST")
                return LookupError(
                    __typename = localVar__typename!!,
                    userId = localVarUserId!!,
                    localizedDescription = localVarLocalizedDescription
                )
            }
        }
    }

    /**
     * Decodes a NotFoundError fragment; its field layout matches LookupError apart from the
     * description type.
     */
    object NotFoundErrorAdapter : Adapter<NotFoundError> {
        /**
         * Index 2 is routed to NotFoundDescriptionAdapter rather than LookupDescriptionAdapter.
         * That routing is the only difference from LookupErrorAdapter's reading logic.
         */
        private val names = listOf("__typename", "userId", "localizedDescription")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NotFoundError
        ) {
            // Keys go into the entry object that the caller has already opened, alongside the
            // entry's own __typename.
            with(writer) {
                name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                name("userId")
                StringAdapter.toJson(writer, customScalarAdapters, value.userId)

                name("localizedDescription")
                NotFoundDescriptionAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.localizedDescription
                )
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NotFoundError {
            with(reader) {
                var localVar__typename: String? = null
                var localVarUserId: String? = null
                // Typed as the not-found description, so this variable can only be filled by
                // NotFoundDescriptionAdapter.
                var localVarLocalizedDescription: NotFoundDescription? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVar__typename = StringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        1 -> localVarUserId = StringAdapter.fromJson(reader, customScalarAdapters)

                        2 ->
                            localVarLocalizedDescription =
                                NotFoundDescriptionAdapter.obj().nullable().fromJson(
                                    reader,
                                    customScalarAdapters
                                )

                        else -> break
                    }
                }

                // Required fields are enforced by !!. For example, an entry typed
                // NGPPublicUserNotFoundError that has no userId fails here with
                // NullPointerException.
                @Suppress("UNCHECKED_CAST")
                return NotFoundError(
                    __typename = localVar__typename!!,
                    userId = localVarUserId!!,
                    localizedDescription = localVarLocalizedDescription
                )
            }
        }
    }

    /**
     * A single nullable value field, so an empty object produces a LookupDescription whose value
     * is null.
     */
    object LookupDescriptionAdapter : Adapter<LookupDescription> {
        /**
         * fromJson acts only on index 0, for value. Any other result from selectName ends its
         * loop.
         */
        private val names = listOf("value")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LookupDescription
        ) {
            // Called through obj(), which adds the braces around this single key.
            with(writer) {
                name("value")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): LookupDescription {
            with(reader) {
                // For example, {"value":"x"} gives value "x", while {} or {"value":null} gives
                // value null.
                var localVarValue: String? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVarValue = NullableStringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        else -> break
                    }
                }
                // All fields are nullable
                return LookupDescription(
                    value = localVarValue
                )
            }
        }
    }

    /**
     * Same shape as LookupDescriptionAdapter, kept separate because the two description types are
     * distinct model types.
     */
    object NotFoundDescriptionAdapter : Adapter<NotFoundDescription> {
        /**
         * The fromJson loop acts only on index 0, for value.
         */
        private val names = listOf("value")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NotFoundDescription
        ) {
            // Writes only the value key. The obj() call in NotFoundErrorAdapter supplies the
            // braces.
            with(writer) {
                name("value")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NotFoundDescription {
            with(reader) {
                // Stays null when value is absent or JSON null, so decoding this object never
                // fails.
                var localVarValue: String? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVarValue = NullableStringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        else -> break
                    }
                }
                // All fields are nullable
                return NotFoundDescription(
                    value = localVarValue
                )
            }
        }
    }
    /**
     * Top-level response data; a missing ngpPublicUsers field and a JSON null both give null here,
     * and an empty array gives an empty list.
     */
    object DataAdapter : Adapter<Data> {
        /**
         * The single field read from the response's data object.
         */
        private val names = listOf("ngpPublicUsers")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
            with(writer) {
                name("ngpPublicUsers")
                // obj(true) buffers each entry so that PublicUserEntryAdapter.fromJson can rewind
                // and read the same object once per fragment; plain obj() would give it a reader
                // that cannot go back.
                PublicUserEntryAdapter.obj(true).list().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.ngpPublicUsers
                )
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Data {
            with(reader) {
                // Each array element becomes one PublicUserEntry, in array order.
                var localVarNgpPublicUsers: List<PublicUserEntry>? = null
                while (true) {
                    when (selectName(names)) {
                        // The reading side must use the same buffered obj(true) wrapping as
                        // toJson, or the rewind calls in PublicUserEntryAdapter fail on a
                        // streaming reader.
                        0 -> localVarNgpPublicUsers =
                            PublicUserEntryAdapter.obj(true).list().nullable()
                                .fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }
                // All fields are nullable
                return Data(
                    ngpPublicUsers = localVarNgpPublicUsers
                )
            }
        }
    }
    /**
     * Handles a union-like entry: __typename is read first, and the same object is then decoded as
     * whichever fragments match it.
     */
    object PublicUserEntryAdapter : Adapter<PublicUserEntry> {
        /**
         * Only __typename is selected here; the loop breaks on the first other field, and the
         * fragment adapters pick up the rest after the rewind.
         */
        private val names = listOf("__typename")
        /**
         * Emits keys only. The obj(true) wrapper in DataAdapter opens and closes the object around
         * them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PublicUserEntry
        ) {
            with(writer) {
                name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

                // The set fragment writes its fields into the same object, after __typename and
                // without a nested name, so the output is a single flat object; only non-null
                // fragments contribute fields.
                value.onNGPPublicUser?.let {
                    PublicUserAdapter.toJson(writer, customScalarAdapters, it)
                }
                value.onNGPPublicUserNotFoundError?.let {
                    NotFoundErrorAdapter.toJson(writer, customScalarAdapters, it)
                }
                value.onNGPPublicUserLookupError?.let {
                    LookupErrorAdapter.toJson(writer, customScalarAdapters, it)
                }
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PublicUserEntry {
            with(reader) {
                // Null until the loop sees __typename. The check below turns a null left here into
                // a failure.
                var localVar__typename: String? = null
                while (true) {
                    when (selectName(names)) {
                        0 -> localVar__typename = StringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )

                        else -> break
                    }
                }

                // Every entry must carry __typename, because the fragment checks below choose
                // adapters by it; an entry without it fails here with an IllegalStateException and
                // the fragment adapters never run.
                check(localVar__typename != null) {
                    "__typename was not found"
                }
                // check narrows the nullable variable, so from here on __typename is a non-null
                // String.
                val __typename = localVar__typename

                // Each matching fragment reads the buffered object again from its start
                rewind()

                // Each fragment is read only when its type condition matches __typename, so
                // normally one of publicUser, notFoundError and lookupError is set and the other
                // two stay null; an unknown __typename leaves all three null.
                val fragment0 =
                    if (possibleTypes("NGPPublicUser")
                            .evaluate(customScalarAdapters.variables(), __typename)
                    ) {
                        // For example, __typename "NGPPublicUser" makes only this branch run, so
                        // fragment1 and fragment2 stay null.
                        PublicUserAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }

                // A matching fragment adapter consumes the object's fields, so the reader must go
                // back to the start of the object before the next type condition is tested.
                rewind()

                // NotFoundErrorAdapter receives the object from its start and reads __typename,
                // userId and localizedDescription from it.
                val fragment1 =
                    if (possibleTypes("NGPPublicUserNotFoundError")
                            .evaluate(customScalarAdapters.variables(), __typename)
                    ) {
                        NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }

                // This rewind matters even when the preceding fragment was skipped, because an
                // earlier rewind followed by a read may have left the reader partway through the
                // object.
                rewind()

                val fragment2 =
                    if (possibleTypes("NGPPublicUserLookupError")
                            .evaluate(customScalarAdapters.variables(), __typename)
                    ) {
                        // No rewind follows this last branch, because nothing else in this method
                        // reads from the object.
                        LookupErrorAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }

                // More than one fragment is set only when __typename satisfies several type
                // conditions. toJson then writes the keys of each set fragment in turn.
                return PublicUserEntry(
                    __typename = __typename,
                    onNGPPublicUser = fragment0,
                    onNGPPublicUserNotFoundError = fragment1,
                    onNGPPublicUserLookupError = fragment2
                )
            }
        }
    }
    /**
     * Decodes the NGPPublicUser fragment from its entry object, with id required and
     * publicIdentity optional.
     */
    object PublicUserAdapter : Adapter<PublicUser> {
        /**
         * id feeds branch 0 and publicIdentity feeds branch 1 in fromJson.
         */
        private val names = listOf("id", "publicIdentity")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PublicUser
        ) {
            // Keys are added to the entry object opened by the caller, after the entry's
            // __typename.
            with(writer) {
                name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)

                name("publicIdentity")
                PublicIdentityAdapter.obj().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.publicIdentity
                )
            }
        }

        @SuppressWarnings("ComplexMethod")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PublicUser {
            with(reader) {
                var localVarId: String? = null
                // id is required and enforced by !! below, while publicIdentity may stay null.
                var localVarPublicIdentity: PublicIdentity? = null
                while (true) {
                    when (selectName(names)) {
                        // Fields may arrive in any order because selectName matches by name, not
                        // by position.
                        0 -> localVarId = StringAdapter.fromJson(reader, customScalarAdapters)

                        // publicIdentity is a nested object, hence obj(). PublicIdentityAdapter
                        // never rewinds, so the unbuffered obj() is enough.
                        1 -> localVarPublicIdentity = PublicIdentityAdapter.obj().nullable().
                            fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                // For example, {"id":"u1"} gives id "u1" and a null publicIdentity, while an entry
                // without id throws NullPointerException.
                @Suppress("UNCHECKED_CAST")
                return PublicUser(
                    id = localVarId!!,
                    publicIdentity = localVarPublicIdentity
                )
            }
        }
    }
}
