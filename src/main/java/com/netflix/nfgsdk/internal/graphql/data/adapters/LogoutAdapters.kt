/*
 * Converts the logout mutation's JSON response to and from its Kotlin model through Apollo's
 * Adapter interface. LogoutDataAdapter reads the top-level field and hands the nested object to
 * LogoutResultAdapter. That adapter reads __typename, rewinds the reader, and lets the success and
 * failure adapters each read the same object when the type condition matches. The success adapter
 * builds its second field name at init by running decode over a fixed key array. decode holds
 * CipherState.lock while it works in fields shared through CipherState.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import android.text.TextUtils
import android.view.KeyEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpLogoutMutation as Logout
import com.strings.decoder.CipherState

object LogoutAdapters {
    object LogoutDataAdapter : Adapter<Logout.Data> {
        private val fieldNames: List<String> = listOf("ngpLogout")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logout.Data {
            var ngpLogout: Logout.NgpLogout? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object, which LogoutResultAdapter needs in
                    // order to rewind it. nullable() maps a JSON null to a null result.
                    0 -> ngpLogout = LogoutResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }
            // When the response has no ngpLogout field, the loop ends without a match and
            // ngpLogout stays null.
            return Logout.Data(
                ngpLogout = ngpLogout
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logout.Data) {
            writer.name("ngpLogout")
            // The name is always written, and nullable() emits a JSON null when value.ngpLogout is
            // null.
            LogoutResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogout)
        }
    }

    object LogoutResultAdapter : Adapter<Logout.NgpLogout> {
        /**
         * The first pass selects only __typename, which is enough to choose the fragments read
         * afterwards.
         */
        private val typenameField: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logout.NgpLogout {
            var __typename: String? = null
            var asNgpLogoutSuccess: Logout.OnNGPLogoutSuccess? = null
            var asNgpLogoutFailure: Logout.OnNGPLogoutFailure? = null
            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else ->  break
                }
            }

            // A missing __typename throws IllegalStateException with this message, before any
            // fragment is read.
            checkNotNull(__typename) {
                "__typename was not found"
            }
            // The first pass moved the reader past fields the fragment adapters need, so the
            // reader goes back to the start of the buffered object.
            reader.rewind()
            // The two checks are independent, so each fragment is filled only when its type
            // matches. An unrecognised __typename leaves both fragments null.
            if (possibleTypes("NGPLogoutSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                asNgpLogoutSuccess = LogoutSuccessAdapter.fromJson(reader, customScalarAdapters)
            }

            // Rewinds again because the success adapter consumed the object.
            reader.rewind()
            if (possibleTypes("NGPLogoutFailure").evaluate(customScalarAdapters.variables(), __typename)) {
                asNgpLogoutFailure = LogoutFailureAdapter.fromJson(reader, customScalarAdapters)
            }

            return Logout.NgpLogout(
                __typename = __typename,
                onNGPLogoutSuccess = asNgpLogoutSuccess,
                onNGPLogoutFailure = asNgpLogoutFailure
            )
        }

        /**
         * The fragment adapters write their fields into this same JSON object rather than into a
         * nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logout.NgpLogout) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPLogoutSuccess != null) {
                LogoutSuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPLogoutSuccess)
            }
            if (value.onNGPLogoutFailure != null) {
                LogoutFailureAdapter.toJson(writer, customScalarAdapters, value.onNGPLogoutFailure)
            }
        }
    }

    object LogoutSuccessAdapter : Adapter<Logout.OnNGPLogoutSuccess> {
        // Round keys used by decode; must be set before fieldNames is built
        private lateinit var key: IntArray

        /**
         * Kotlin runs object initializers in textual order. This block must stay above fieldNames,
         * or decode would read key before it is set and throw
         * UninitializedPropertyAccessException.
         */
        init {
            initKey()
        }

        /**
         * The second name is produced by decode. Its second argument is the number of decoded
         * chars kept out of the eight that four ints yield.
         */
        private val fieldNames: List<String> = listOf(
                "__typename",
                decode(intArrayOf(-507607636, -1123868125, 1576006016, -1264749086), TextUtils.indexOf("", "", 0) + 7).intern()
        )

        /**
         * Missing fields make the !! below throw NullPointerException, so both fields are
         * required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logout.OnNGPLogoutSuccess {
            var __typename: String? = null
            var payload: String? = null
            while (true){
                when(reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Index 1 is the decoded name, and its value is stored as message.
                    1 -> payload = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Logout.OnNGPLogoutSuccess(
                    __typename = __typename!!,
                    message = payload!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logout.OnNGPLogoutSuccess) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Decodes the same four ints as fieldNames[1] on every call instead of reusing that
            // list.
            writer.name(decode(intArrayOf(-507607636, -1123868125, 1576006016, -1264749086), KeyEvent.normalizeMetaState(0) + 7).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }

        // Decodes an encoded field name block by block; the working state is shared in CipherState
        private fun decode(encoded: IntArray, length: Int): String {
            // CipherState.index, left and right are shared fields, so decodes running on several
            // threads at once would corrupt each other without this lock.
            return synchronized(CipherState.lock) {
                val block = CharArray(4)
                // Each int yields two chars, so four ints give eight.
                val out = CharArray(encoded.size shl 1)
                // Works on a copy, so whatever mixKey does to its argument leaves key unchanged
                // for the next call.
                val roundKeys = key.clone()
                CipherState.index = 0
                // Each pass consumes two ints as one block, so encoded is expected to have an even
                // size.
                while (CipherState.index < encoded.size) {
                    block[0] = (encoded[CipherState.index] shr 16).toChar()
                    block[1] = encoded[CipherState.index].toChar()
                    block[2] = (encoded[CipherState.index + 1] shr 16).toChar()
                    block[3] = encoded[CipherState.index + 1].toChar()
                    // Recombining the high and low chars restores the original int. For example,
                    // -1 splits into 0xFFFF and 0xFFFF, and (0xFFFF shl 16) + 0xFFFF is -1 again.
                    CipherState.left = (block[0].code shl 16) + block[1].code
                    CipherState.right = (block[2].code shl 16) + block[3].code
                    CipherState.mixKey(roundKeys)
                    // Sixteen Feistel rounds: xor the left half with the round key, xor F(left)
                    // into the right half, then swap.
                    for (round in 0 until 16) {
                        CipherState.left = CipherState.left xor roundKeys[round]
                        CipherState.right = CipherState.roundFunction(CipherState.left) xor CipherState.right
                        val swap = CipherState.left
                        CipherState.left = CipherState.right
                        CipherState.right = swap
                    }
                    // This swap undoes the last round's swap. Keys 16 and 17 are then applied, so
                    // key must hold eighteen ints.
                    val swap = CipherState.left
                    CipherState.left = CipherState.right
                    CipherState.right = swap
                    CipherState.right = swap xor roundKeys[16]
                    CipherState.left = CipherState.left xor roundKeys[17]
                    // ushr splits each half back into a high and a low char without sign
                    // extension.
                    block[0] = (CipherState.left ushr 16).toChar()
                    block[1] = CipherState.left.toChar()
                    block[2] = (CipherState.right ushr 16).toChar()
                    block[3] = CipherState.right.toChar()
                    CipherState.mixKey(roundKeys)
                    // index counts ints, so the block read from ints i and i+1 lands in chars 2i
                    // to 2i+3.
                    out[CipherState.index shl 1] = block[0]
                    out[(CipherState.index shl 1) + 1] = block[1]
                    out[(CipherState.index shl 1) + 2] = block[2]
                    out[(CipherState.index shl 1) + 3] = block[3]
                    CipherState.index += 2
                }
                // Trims the output to length, dropping any chars past the requested count.
                String(out, 0, length)
            }
        }

        /**
         * Called from init. It sets eighteen ints, covering round keys 0 to 15 plus indices 16 and
         * 17.
         */
        private fun initKey() {
            key = intArrayOf(-769053441, 1831007822, 746737423, -858824181, -751525093, -814094113, 1480165024,
                    938024556, 1153177069, -1296033478, 936287373, -1759292756, 1501236201, -1041538570, -841474384,
                    -1994720116, -730610297, -735016367)
        }
    }

    object LogoutFailureAdapter : Adapter<Logout.OnNGPLogoutFailure> {
        /**
         * Unlike the success adapter, both field names here are plain literals.
         */
        private val fieldNames: List<String> = listOf("__typename", "reason")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logout.OnNGPLogoutFailure {
            var __typename: String? = null
            var reason: String? = null
            while (true){
                when(reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename or reason throws NullPointerException here.
            return Logout.OnNGPLogoutFailure(
                __typename = __typename!!,
                reason = reason!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logout.OnNGPLogoutFailure) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fields in the same order that fieldNames lists them.
            writer.name("reason")
            StringAdapter.toJson(writer, customScalarAdapters, value.reason)
        }
    }
}
