/*
 * Serializes TokenInput as GraphQL input JSON with three optional fields and refuses to parse. The
 * key for value.text is not a literal: toJson builds it at call time through decode, using a key
 * derived from the zoom-controls timeout, then interns it. decode runs under CipherState.lock and
 * keeps its loop state in CipherState's shared fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import android.text.TextUtils
import android.view.ViewConfiguration

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.cipher.state.CipherState
import com.netflix.nfgsdk.internal.graphql.data.models.AcquisitionRecaptchaResult as TokenInput

import kotlin.math.sign

public object TokenInputAdapter : Adapter<TokenInput> {
  // Key table and row width of the pair-substitution cipher used for an encoded field name.
  private val cipherTable: CharArray = charArrayOf()

  /**
   * Its code point, 2, is the grid width used for every row, column and wrap-around step.
   */
  private val cipherWidth: Char = '\u0002'

  // Decodes a string stored with the pair-substitution cipher, then strips the xor mask.
  private fun decode(key: Byte, encoded: String, length: Int): String {
    val input = encoded.toCharArray()
    // The working variables are CipherState fields rather than locals, so the lock keeps
    // concurrent decode calls from overwriting one another's index and pair.
    return synchronized(CipherState.lock) {
      val table = cipherTable
      val width = cipherWidth.code
      val output = CharArray(length)
      val pairedLength: Int
      // With an odd length, the last character has no partner and is only shifted down by key. For
      // example, length 5 gives pairedLength 4, pairs at 0 and 2, and index 4 alone.
      if (length % 2 != 0) {
        pairedLength = length - 1
        output[pairedLength] = (input[pairedLength].code - key).toChar()
      } else {
        pairedLength = length
      }
      if (pairedLength > 1) {
        CipherState.index = 0
        while (CipherState.index < pairedLength) {
          CipherState.first = input[CipherState.index]
          CipherState.second = input[CipherState.index + 1]
          // Identical pairs skip the table, and each of their characters is shifted down by key.
          if (CipherState.first == CipherState.second) {
            output[CipherState.index] = (CipherState.first.code - key).toChar()
            output[CipherState.index + 1] = (CipherState.second.code - key).toChar()
          } else {
            // Each code is split into row = code / width and column = code % width; with width 2,
            // code 3 gives row 1, column 1.
            CipherState.firstRow = CipherState.first.code / width
            CipherState.firstColumn = CipherState.first.code % width
            CipherState.secondRow = CipherState.second.code / width
            CipherState.secondColumn = CipherState.second.code % width
            // Same column: both rows step back one and wrap modulo width, so row 0 becomes 1 when
            // width is 2.
            if (CipherState.firstColumn == CipherState.secondColumn) {
              CipherState.firstRow = (CipherState.firstRow + width - 1) % width
              CipherState.secondRow = (CipherState.secondRow + width - 1) % width
              output[CipherState.index] = table[CipherState.firstRow * width + CipherState.firstColumn]
              output[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.secondColumn]
            } else if (CipherState.firstRow == CipherState.secondRow) {
              CipherState.firstColumn = (CipherState.firstColumn + width - 1) % width
              CipherState.secondColumn = (CipherState.secondColumn + width - 1) % width
              output[CipherState.index] = table[CipherState.firstRow * width + CipherState.firstColumn]
              output[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.secondColumn]
            } else {
              // Otherwise each character keeps its own row and takes the other's column.
              output[CipherState.index] = table[CipherState.firstRow * width + CipherState.secondColumn]
              output[CipherState.index + 1] = table[CipherState.secondRow * width + CipherState.firstColumn]
            }
          }
          CipherState.index += 2
        }
      }
      // The xor runs over every position, including the unpaired tail and identical pairs.
      for (i in 0 until length) {
        output[i] = (output[i].code xor 0x359a).toChar()
      }
      String(output)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TokenInput,
  ) {
    // Each field is written only when it is Optional.Present, and Present(null) becomes JSON null.
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.token)
    }

    if (value.text is Optional.Present) {
      val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
      // sign is -1, 0 or 1, so the key is 117, 118 or 119; a positive timeout gives 119.
      writer.name(decode((zoomControlsTimeout.sign + 118).toByte(), "",
          5 - TextUtils.indexOf("", "", 0)).intern())
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.text)
    }

    if (value.durationMs is Optional.Present) {
      // durationMs goes through NullableIntAdapter, so it is written as a JSON number.
      writer.name("durationMs")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.durationMs)
    }
  }
}
