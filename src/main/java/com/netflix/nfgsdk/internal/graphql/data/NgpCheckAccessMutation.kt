/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime: it sends two optional tokens and
 * reads back an access decision. adapter() decodes the response into Data, whose ngpCheckAccess is
 * a union. NgpCheckAccess keeps the __typename and one nullable field per inline fragment:
 * onNGPAccess for a granted check and onNGPAccessDeniedError for a refusal. A granted check nests
 * Limits, which is split the same way into onNGPLimits and onNGPLimitsExceededError. The mutation
 * object holds only the two variables, and they alone define its equality and hash.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.AccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsExceededErrorType as LimitsExceededReason
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.selections.CheckAccessSelections as NgpCheckAccessSelections
import java.io.IOException

/**
 * GraphQL mutation that checks the player's access, returning either renewed tokens and limits
 * or the reason access was denied.
 */
class NgpCheckAccessMutation(val ngpToken: String?, val gamerAccessToken: String?) :
    Mutation<NgpCheckAccessMutation.Data> {

    companion object {}

    override fun adapter(): Adapter<Data> {
        val dataAdapter = NgpCheckAccessResponseAdapter.DataAdapter
        // obj() wraps the data adapter so that it consumes the enclosing JSON object. The field
        // decoding lives in NgpCheckAccessResponseAdapter.
        return dataAdapter.obj()
    }

    override fun document(): String {
        val sb = StringBuilder()
        // Both variables are declared as nullable String, so either token may be null. The
        // document's \$ngpToken variable feeds the server argument named ngpPlayToken. Each
        // __typename request lets the reader tell which fragment applies: NGPAccess or
        // NGPAccessDeniedError at the top, and NGPLimits or NGPLimitsExceededError under limits.
        sb.append(
            "mutation NgpCheckAccess(\$ngpToken: String, \$gamerAccessToken: String) {" +
                    " ngpCheckAccess(ngpPlayToken: \$ngpToken, gamerAccessToken: \$gamerAccessToken) {" +
                    " __typename" +
                    " ... on NGPAccess {" +
                    " renewedAccessToken {" +
                    " token" +
                    " } limits {" +
                    " __typename" +
                    " ... on NGPLimits {" +
                    " ngpToken" +
                    " } ... on NGPLimitsExceededError {" +
                    " reason localizedString {" +
                    " value" +
                    " }" +
                    " }" +
                    " }" +
                    " }" +
                    " ... on NGPAccessDeniedError {" +
                    " action localizedString {" +
                    " value" +
                    " }" +
                    " }" +
                    " }" +
                    " }"
        )
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NgpCheckAccessMutation) {
            return false
        }
        // Two mutations are equal only when both tokens match, where null equals null.
        if (ngpToken != other.ngpToken) {
            return false
        } else if (gamerAccessToken != other.gamerAccessToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null token hashes as 0. For example, both tokens null gives 0*31+0 = 0, and an
        // ngpToken hash h with a null gamerAccessToken gives h*31. The arithmetic wraps on Int
        // overflow.
        return (this.ngpToken?.hashCode() ?: 0) * 31 + (this.gamerAccessToken?.hashCode() ?: 0)
    }

    override fun id(): String {
        // Returns a fixed operation identifier. Nothing here derives it from document(), so
        // editing the mutation text leaves it unchanged.
        return "e541b1fccfab09f1c7923e1aeb13a915f42c11e9718268710d1f53013b28387b"
    }

    override fun name(): String {
        return "NgpCheckAccess"
    }

    override fun rootField(): CompiledField {
        // The root is the schema's Mutation type rather than Query, because this operation is a
        // mutation. The field name data matches the top-level key of a GraphQL response.
        val queryRoot = MutationType.type as CompiledType
        val selections = NgpCheckAccessSelections.selections
        return CompiledField.Builder("data", queryRoot).selections(selections).build()
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes ngpToken and gamerAccessToken through the generated variables adapter. Any
        // IOException from the writer reaches the caller.
        NgpCheckAccessVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun toString(): String {
        return (("NgpCheckAccessMutation(ngpToken=" + ngpToken)
                + ", gamerAccessToken=" + gamerAccessToken) + ")"
    }

    /**
     * Holds the value of the renewedAccessToken selection. The token itself is non-null whenever
     * this object exists.
     */
    class RenewedAccessToken(val token: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RenewedAccessToken) {
                return false
            }
            if (token != other.token) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.token.hashCode()
        }

        override fun toString(): String {
            return "RenewedAccessToken(token=" + token + ")"
        }
    }

    /**
     * Holds the text selected under NGPLimitsExceededError, and value may be null. It is a
     * separate class from LocalizedString1 because each fragment's localizedString gets its own
     * type.
     */
    class LocalizedString(val value: String?) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LocalizedString) {
                return false
            }
            if (value != other.value) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LocalizedString(value=" + value + ")"
        }
    }

    /**
     * Holds the fields of the NGPLimitsExceededError fragment. Both the LimitsExceededReason value
     * and the localized text may be null.
     */
    class OnNGPLimitsExceededError(val reason: LimitsExceededReason?, val localizedString: LocalizedString?) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPLimitsExceededError) {
                return false
            }
            if (reason != other.reason) {
                return false
            } else if (localizedString != other.localizedString) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return (this.reason?.hashCode() ?: 0) * 31 + (this.localizedString?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "OnNGPLimitsExceededError(reason=" + reason + ", localizedString=" + localizedString + ")"
        }
    }

    /**
     * Holds the fields of the NGPLimits fragment. This ngpToken is a value returned by the server
     * and is distinct from the mutation's ngpToken variable.
     */
    class OnNGPLimits(val ngpToken: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPLimits) {
                return false
            }
            if (ngpToken != other.ngpToken) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.ngpToken.hashCode()
        }

        override fun toString(): String {
            return "OnNGPLimits(ngpToken=" + ngpToken + ")"
        }
    }

    /**
     * Has the same shape as LocalizedString but is used only under NGPAccessDeniedError. equals
     * checks the exact class, so a LocalizedString and a LocalizedString1 with the same value
     * never compare equal.
     */
    class LocalizedString1(val value: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LocalizedString1) {
                return false
            }

            if (value != other.value) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LocalizedString1(value=" + value + ")"
        }
    }

    /**
     * Holds the fields of the NGPAccessDeniedError fragment. action is non-null, while its
     * localized text may be null.
     */
    class OnNGPAccessDeniedError(val action: AccessDeniedAction, val localizedString: LocalizedString1?) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPAccessDeniedError) {
                return false
            }
            if (action != other.action) {
                return false
            } else if (localizedString != other.localizedString) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.action.hashCode() * 31 + (this.localizedString?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "OnNGPAccessDeniedError(action=" + action + ", localizedString=" + localizedString + ")"
        }
    }


    /**
     * Wraps the limits union. __typename names the returned type, and each nullable field holds
     * the fields of one fragment.
     */
    class Limits(
        val __typename: String,
        val onNGPLimits: OnNGPLimits?,
        val onNGPLimitsExceededError: OnNGPLimitsExceededError?
    ) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Limits) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            } else if (onNGPLimits != other.onNGPLimits) {
                return false
            } else if (onNGPLimitsExceededError != other.onNGPLimitsExceededError) {
                return false
            }
            return true
        }

        /**
         * Folds the three fields as (t*31 + a)*31 + b, with null parts taken as 0. For example, a
         * typename hash of 2 with both fragments null gives (2*31+0)*31+0 = 1922.
         */
        override fun hashCode(): Int {
            return (this.__typename.hashCode() * 31 + (this.onNGPLimits?.hashCode()
                ?: 0)) * 31 + (this.onNGPLimitsExceededError?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return ((("Limits(__typename=" + __typename)
                    + ", onNGPLimits=" + onNGPLimits)
                    + ", onNGPLimitsExceededError=" + onNGPLimitsExceededError) + ")"
        }
    }

    /**
     * Wraps the top-level union. onNGPAccess holds a granted check, onNGPAccessDeniedError holds a
     * refusal, and __typename tells which type the server sent.
     */
    class NgpCheckAccess(
        val __typename: String,
        val onNGPAccess: OnNGPAccess?,
        val onNGPAccessDeniedError: OnNGPAccessDeniedError?
    ) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NgpCheckAccess) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            } else if (onNGPAccess != other.onNGPAccess) {
                return false
            } else if (onNGPAccessDeniedError != other.onNGPAccessDeniedError) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return (this.__typename.hashCode() * 31 + (this.onNGPAccess?.hashCode()
                ?: 0)) * 31 + (this.onNGPAccessDeniedError?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return ((("NgpCheckAccess(__typename=" + __typename)
                    + ", onNGPAccess=" + onNGPAccess)
                    + ", onNGPAccessDeniedError=" + onNGPAccessDeniedError) + ")"
        }
    }

    /**
     * Root of the decoded response. ngpCheckAccess is null when the server returns null for that
     * field.
     */
    class Data(val ngpCheckAccess: NgpCheckAccess?) : Mutation.Data {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (ngpCheckAccess != other.ngpCheckAccess) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return this.ngpCheckAccess?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(ngpCheckAccess=" + ngpCheckAccess + ")"
        }
    }

    /**
     * Holds the fields of the NGPAccess fragment. The renewed token may be absent, but limits is
     * non-null and carries its own __typename.
     */
    class OnNGPAccess(val renewedAccessToken: RenewedAccessToken?, val limits: Limits) {


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPAccess) {
                return false
            }
            if (renewedAccessToken != other.renewedAccessToken) {
                return false
            } else if (limits != other.limits) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // renewedAccessToken is nullable, so this call resolves to Kotlin's Any?.hashCode()
            // extension, which yields 0 for null. For example, a null token with a limits hash of
            // 7 gives 0*31+7 = 7.
            return this.renewedAccessToken.hashCode() * 31 + this.limits.hashCode()
        }

        override fun toString(): String {
            return (("OnNGPAccess(renewedAccessToken=" + renewedAccessToken)
                    + ", limits=" + limits) + ")"
        }
    }
}
