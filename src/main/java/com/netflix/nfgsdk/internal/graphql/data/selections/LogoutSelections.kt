/*
 * Builds the Apollo compiled selections for the ngpLogout field, which takes no arguments. Its
 * result is split by __typename into an NGPLogoutSuccess branch and an NGPLogoutFailure branch
 * that carries a reason. The second field name in the success branch is not a literal: decode
 * produces it at object initialisation from a char table and key that initDecodeTable sets. Kotlin
 * runs the init block and property initialisers in textual order, so the init block must stay
 * above logoutSuccessSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import android.text.AndroidCharacter
import android.view.View
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.LogoutOutcome as NgpLogoutResult
import com.strings.decoder.DecoderState

object LogoutSelections {
    /**
     * Filled by initDecodeTable, and reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encodedChars: CharArray
    private var decodeKey: Long = 0L

    init {
        initDecodeTable()
    }

    /**
     * The second field name is computed from Android calls at run time and then interned, so equal
     * names share one String instance.
     */
    private val logoutSuccessSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = decode(
                55 - AndroidCharacter.getMirror('0').code,
                View.resolveSizeAndState(0, 0, 0),
                View.getDefaultSize(0, 0).toChar()
            ).intern(),
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * Both fields of the failure branch are declared non-null strings.
     */
    private val logoutFailureSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "reason",
            type = GraphQLString.type.notNull()
        ).build()
    )

    private val logoutSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutSuccess",
            possibleTypes = listOf<String>(
                "NGPLogoutSuccess"
            )
        ).selections(
            selections = logoutSuccessSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutFailure",
            possibleTypes = listOf<String>(
                "NGPLogoutFailure"
            )
        ).selections(
            selections = logoutFailureSelections
        ).build()
    )

    private val ngpLogoutSelections = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "ngpLogout",
            type = NgpLogoutResult.type
        ).selections(
            selections = logoutSelections
        ).build()
    )

    @JvmStatic
    val rootSelections: List<CompiledSelection>
        get() {
            return ngpLogoutSelections
        }

    // Each output char is the table char XORed with (position * decodeKey) and with xorKey.
    private fun decode(length: Int, offset: Int, xorKey: Char): String {
        // The loop counter is the shared DecoderState.index rather than a local, so callers must
        // hold DecoderState.lock or their counters would interleave.
        synchronized(DecoderState.lock) {
            val result = CharArray(length)
            DecoderState.index = 0
            while (DecoderState.index < length) {
                // The XOR is done on Long values, and toInt().toChar() then keeps only the low 16
                // bits, so position times decodeKey may overflow freely. offset plus length must
                // not exceed the table's seven chars, or indexing throws.
                result[DecoderState.index] = (encodedChars[DecoderState.index + offset].code.toLong() xor
                        (DecoderState.index * decodeKey) xor xorKey.code.toLong()).toInt().toChar()
                DecoderState.index++
            }
            return String(result)
        }
    }

    /**
     * Called only from the init block, before any call to decode.
     */
    private fun initDecodeTable() {
        encodedChars = charArrayOf('m', '\uc5a4', '\u8bf1', '\u5130', '\u1765', '\udca2', '\ua2e3')
        decodeKey = 7246026203603256769L
    }
}
