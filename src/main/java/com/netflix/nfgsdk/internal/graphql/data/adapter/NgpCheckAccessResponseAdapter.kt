/*
 * Converts the JSON response of the NgpCheckAccess mutation to and from its Kotlin model, with one
 * Apollo adapter object per selection. DataAdapter reads the top-level ngpCheckAccess field and
 * passes it to NgpCheckAccessAdapter. That adapter reads __typename, rewinds, and sends the object
 * to OnNGPAccessAdapter or OnNGPAccessDeniedErrorAdapter. OnNGPAccessAdapter then hands its limits
 * field to LimitsAdapter, which does the same typename dispatch to OnNGPLimitsAdapter or
 * OnNGPLimitsExceededErrorAdapter. Both dispatching adapters call rewind, so every caller wraps
 * them in obj(true), which buffers the object first. Writing mirrors reading: a dispatching
 * adapter writes __typename, then each non-null fragment writes its fields into the same JSON
 * object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessMutation as NgpCheckAccessOperation
import com.netflix.nfgsdk.internal.graphql.data.models.AccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsExceededErrorType as LimitsExceededReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AccessDeniedActionAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.LimitsExceededReasonAdapter

object NgpCheckAccessResponseAdapter {
    /**
     * Reads and writes the root data object. If the ngpCheckAccess key is absent, the result holds
     * null, and nullable() also accepts a JSON null there.
     */
    object DataAdapter : Adapter<NgpCheckAccessOperation.Data> {
        private val names = listOf("ngpCheckAccess")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.Data {
            var ngpCheckAccess: NgpCheckAccessOperation.NgpCheckAccess? = null
            // selectName returns the index of the matched name in names, so 0 means
            // ngpCheckAccess; the loop ends as soon as no listed name is found. obj(true) buffers
            // the nested object so that NgpCheckAccessAdapter can rewind over it.
            while (reader.selectName(names) == 0) {
                ngpCheckAccess = NgpCheckAccessAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.Data(
                ngpCheckAccess = ngpCheckAccess
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.Data
        ) {
            writer.name("ngpCheckAccess")
            // Uses the same obj(true).nullable() chain as fromJson, so the nested object gets its
            // braces and a null value is written as JSON null.
            NgpCheckAccessAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.ngpCheckAccess)
        }
    }

    /**
     * Reads the polymorphic limits object, which must arrive buffered because of the rewinds
     * below. Each type condition names one distinct type, so at most one of the two fragment
     * fields ends up non-null.
     */
    object LimitsAdapter : Adapter<NgpCheckAccessOperation.Limits> {
        private val names = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.Limits {
            var __typename: String? = null
            var onNGPLimits: NgpCheckAccessOperation.OnNGPLimits? = null
            var onNGPLimitsExceededError: NgpCheckAccessOperation.OnNGPLimitsExceededError? = null
            // Only __typename is picked out on this first pass; the other keys of the object are
            // read by the fragment adapters after the rewind.
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Throws IllegalStateException when the object has no __typename, because neither
            // fragment can be chosen without it.
            check(__typename != null) {
                "__typename was not found"
            }
            // The object is read again for each type condition that matches __typename
            reader.rewind()
            // Example: a __typename of "NGPLimitsExceededError" fails this test and leaves
            // onNGPLimits null, then passes the next test, so reason and localizedString are read
            // into onNGPLimitsExceededError.
            if(possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPLimits = OnNGPLimitsAdapter.fromJson(reader, customScalarAdapters)
            }
            // A second rewind is needed because the previous fragment read may have advanced the
            // reader to the end of the object.
            reader.rewind()
            if(possibleTypes("NGPLimitsExceededError").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPLimitsExceededError = OnNGPLimitsExceededErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.Limits(
                __typename = __typename,
                onNGPLimits = onNGPLimits,
                onNGPLimitsExceededError = onNGPLimitsExceededError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.Limits
        ) {
            // The fragment adapters write their fields without a name of their own, so those
            // fields land in this same object right after __typename; a null fragment writes
            // nothing.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if(value.onNGPLimits != null) {
                OnNGPLimitsAdapter.toJson(writer, customScalarAdapters, value.onNGPLimits)
            }
            if(value.onNGPLimitsExceededError != null) {
                OnNGPLimitsExceededErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPLimitsExceededError)
            }
        }
    }

    /**
     * Maps the localizedString object of a limits-exceeded error. A missing value key and a JSON
     * null both give a null value.
     */
    object LimitsLocalizedStringAdapter : Adapter<NgpCheckAccessOperation.LocalizedString> {
        private val names = listOf("value")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.LocalizedString {
            var value: String? = null
            while (reader.selectName(names) == 0) {
                value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.LocalizedString(
                value = value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.LocalizedString
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Same shape as LimitsLocalizedStringAdapter, but it builds LocalizedString1, the type used by
     * the access-denied error.
     */
    object AccessDeniedLocalizedStringAdapter : Adapter<NgpCheckAccessOperation.LocalizedString1> {
        private val names = listOf("value")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.LocalizedString1 {
            var value: String? = null
            while (reader.selectName(names) == 0) {
                value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.LocalizedString1(
                value = value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.LocalizedString1
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the polymorphic ngpCheckAccess object and splits it by type condition into onNGPAccess
     * or onNGPAccessDeniedError, leaving the non-matching one null. DataAdapter wraps it in
     * obj(true) because of the rewinds below.
     */
    object NgpCheckAccessAdapter : Adapter<NgpCheckAccessOperation.NgpCheckAccess> {
        private val names = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.NgpCheckAccess {
            var __typename: String? = null
            var onNGPAccess: NgpCheckAccessOperation.OnNGPAccess? = null
            var onNGPAccessDeniedError: NgpCheckAccessOperation.OnNGPAccessDeniedError? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Fails with IllegalStateException when __typename is absent, since without it neither
            // fragment can be selected.
            check(__typename != null) {
                "__typename was not found"
            }
            // The object is read again for each type condition that matches __typename
            reader.rewind()
            // Example: a __typename of "NGPAccess" fills onNGPAccess from renewedAccessToken and
            // limits; the next test fails, so onNGPAccessDeniedError stays null.
            if(possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPAccess = OnNGPAccessAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            if(possibleTypes("NGPAccessDeniedError").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPAccessDeniedError = OnNGPAccessDeniedErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.NgpCheckAccess(
                __typename = __typename,
                onNGPAccess = onNGPAccess,
                onNGPAccessDeniedError = onNGPAccessDeniedError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.NgpCheckAccess
        ) {
            // __typename is written first, and each non-null fragment then adds its fields to the
            // same object, matching the flat shape that fromJson reads.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if(value.onNGPAccess != null) {
                OnNGPAccessAdapter.toJson(writer, customScalarAdapters, value.onNGPAccess)
            }
            if(value.onNGPAccessDeniedError != null) {
                OnNGPAccessDeniedErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPAccessDeniedError)
            }
        }
    }

    /**
     * Reads the NGPAccess fields straight from the enclosing object that NgpCheckAccessAdapter has
     * rewound. The __typename key is not in names, so this loop skips it.
     */
    object OnNGPAccessAdapter : Adapter<NgpCheckAccessOperation.OnNGPAccess> {
        /**
         * The order of names fixes the indices the when branches match: 0 is renewedAccessToken
         * and 1 is limits.
         */
        private val names = listOf("renewedAccessToken", "limits")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.OnNGPAccess {
            var renewedAccessToken: NgpCheckAccessOperation.RenewedAccessToken? = null
            var limits: NgpCheckAccessOperation.Limits? = null
            // The fields may arrive in either order, and any other selectName result, including
            // the end of the object, breaks the loop.
            while (true) {
                when (reader.selectName(names)) {
                    // renewedAccessToken is optional: a JSON null or a missing key both leave it
                    // null.
                    0 -> renewedAccessToken = RenewedAccessTokenAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    // limits is wrapped in obj(true) because LimitsAdapter rewinds. It has no
                    // nullable() wrapper, so a JSON null is not accepted here, and a missing key
                    // makes limits!! throw NullPointerException.
                    1 -> limits = LimitsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpCheckAccessOperation.OnNGPAccess(
                renewedAccessToken = renewedAccessToken,
                limits = limits!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.OnNGPAccess
        ) {
            writer.name("renewedAccessToken")
            RenewedAccessTokenAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.renewedAccessToken)
            writer.name("limits")
            LimitsAdapter.obj(true).toJson(writer, customScalarAdapters, value.limits)
        }
    }

    /**
     * Reads the NGPAccessDeniedError fragment from the rewound ngpCheckAccess object, where action
     * is required and localizedString is optional.
     */
    object OnNGPAccessDeniedErrorAdapter : Adapter<NgpCheckAccessOperation.OnNGPAccessDeniedError> {
        private val names = listOf("action", "localizedString")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.OnNGPAccessDeniedError {
            var action: AccessDeniedAction? = null
            var localizedString: NgpCheckAccessOperation.LocalizedString1? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> action = AccessDeniedActionAdapter.fromJson(reader,
                        customScalarAdapters)

                    1 -> localizedString = AccessDeniedLocalizedStringAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // action!! throws NullPointerException when the action key is missing; a missing or
            // null localizedString is kept as null.
            return NgpCheckAccessOperation.OnNGPAccessDeniedError(
                action = action!!,
                localizedString = localizedString
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.OnNGPAccessDeniedError
        ) {
            // Fields are written in a fixed order, action then localizedString, and a null
            // localizedString is written as JSON null.
            writer.name("action")
            AccessDeniedActionAdapter.toJson(writer, customScalarAdapters, value.action)
            writer.name("localizedString")
            AccessDeniedLocalizedStringAdapter.obj().nullable().toJson(writer,
                customScalarAdapters, value.localizedString)
        }
    }

    /**
     * Reads the NGPLimits fragment from the rewound limits object. ngpToken is required, so
     * ngpToken!! throws NullPointerException if the key is absent.
     */
    object OnNGPLimitsAdapter : Adapter<NgpCheckAccessOperation.OnNGPLimits> {
        private val names = listOf("ngpToken")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.OnNGPLimits {
            var ngpToken: String? = null
            while (reader.selectName(names) == 0) {
                ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.OnNGPLimits(
                ngpToken = ngpToken!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.OnNGPLimits
        ) {
            writer.name("ngpToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
        }
    }

    /**
     * Reads the NGPLimitsExceededError fragment, where reason and localizedString may each be null
     * or missing.
     */
    object OnNGPLimitsExceededErrorAdapter : Adapter<NgpCheckAccessOperation.OnNGPLimitsExceededError> {
        private val names = listOf("reason", "localizedString")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.OnNGPLimitsExceededError {
            var reason: LimitsExceededReason? = null
            var localizedString: NgpCheckAccessOperation.LocalizedString? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Unlike action in OnNGPAccessDeniedErrorAdapter, reason goes through
                    // nullable(), so a JSON null gives a null reason instead of reaching
                    // LimitsExceededReasonAdapter.
                    0 -> reason = LimitsExceededReasonAdapter.nullable().fromJson(reader,
                        customScalarAdapters)

                    1 -> localizedString = LimitsLocalizedStringAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            return NgpCheckAccessOperation.OnNGPLimitsExceededError(
                reason = reason,
                localizedString = localizedString
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.OnNGPLimitsExceededError
        ) {
            // Both keys are always written, with JSON null for absent values, so the output shape
            // does not depend on which values are set.
            writer.name("reason")
            LimitsExceededReasonAdapter.nullable().toJson(writer, customScalarAdapters,
                value.reason)
            writer.name("localizedString")
            LimitsLocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.localizedString)
        }
    }

    /**
     * Reads the object nested under renewedAccessToken. It does no rewind, so callers wrap it with
     * obj() without buffering. token!! throws NullPointerException if the key is absent.
     */
    object RenewedAccessTokenAdapter : Adapter<NgpCheckAccessOperation.RenewedAccessToken> {
        private val names = listOf("token")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NgpCheckAccessOperation.RenewedAccessToken {
            var token: String? = null
            while (reader.selectName(names) == 0) {
                token = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpCheckAccessOperation.RenewedAccessToken(
                token = token!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCheckAccessOperation.RenewedAccessToken
        ) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.token)
        }
    }
}
