/*
 * Converts the JSON response of the unlock-achievement mutation to and from its Kotlin data
 * classes through Apollo Adapter objects. DataAdapter reads a list of buffered objects through
 * NgpAchievementUnlockAdapter. That adapter first reads __typename, then rewinds the reader and
 * hands the same object to each fragment adapter whose type condition matches. The two error
 * adapters keep their one field name only in encoded form and decode it at object init and again
 * on every write. Their cipher routines share static state in BlockCipherState and
 * StreamCipherState and serialize on each one's lock; inside each object the keys must be set
 * before the name is decoded, so declaration order matters.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation as UnlockAchievementMutation
import com.stringcipher.state.BlockCipherState
import com.stringcipher.state.StreamCipherState

public object UnlockAchievementMutation_ResponseAdapter {
  public object DataAdapter : Adapter<UnlockAchievementMutation.Data> {
    /**
     * Position in this list is the index selectName returns, so the when branches below must
     * follow the same order.
     */
    private val fieldNames: List<String> = listOf("ngpAchievement_unlock")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UnlockAchievementMutation.Data {
      var ngpAchievementUnlock: List<UnlockAchievementMutation.NgpAchievement_unlock>? = null
      // Loops while selectName matches a known name; any other result, including the end of the
      // object, breaks out.
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers each element so NgpAchievementUnlockAdapter can rewind and read it
          // again per fragment; list() wraps that for the JSON array.
          0 -> ngpAchievementUnlock = NgpAchievementUnlockAdapter.obj(true).list().fromJson(reader, adapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response lacked the field, so a missing list
      // fails parsing instead of yielding an empty result.
      return UnlockAchievementMutation.Data(    
        ngpAchievement_unlock = ngpAchievementUnlock!!
      ) 
    }

    /**
     * Writes only the field's name and value; the braces of the enclosing object come from whoever
     * calls this adapter.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UnlockAchievementMutation.Data) {
      writer.name("ngpAchievement_unlock")
      NgpAchievementUnlockAdapter.obj(true).list().toJson(writer, adapters, value.ngpAchievement_unlock)
    }
  }

  public object OnArchivedAchievementErrorAdapter : Adapter<UnlockAchievementMutation.OnNGPAchievement_ArchivedAchievementError> {
    /**
     * The keys are declared above the init block so their zero defaults run first and initKeys
     * then overwrites them; declaring them below it would reset the keys after they were set.
     */
    private var key1: Char = '\u0000'
    private var key0: Char = '\u0000'
    private var key2: Char = '\u0000'
    private var key3: Char = '\u0000'

    init {
      initKeys()
    }

    /**
     * This initializer runs after the init block, so the keys it decodes with are already in
     * place.
     */
    private val fieldNames: List<String> = listOf(decryptString("", 7 - TextUtils.indexOf("", "", 0)).intern())

    @JvmStatic
    internal fun initKeys() {
      key3 = '\u422a'
      key0 = '\u201d'
      key2 = '\u95b2'
      key1 = '\ue1c8'
    }

    // Decodes an obfuscated field name with a 16-round TEA-style cipher over pairs of chars.
    private fun decryptString(encrypted: String, length: Int): String {
      val input = encrypted.toCharArray()
      val result: String
      // index lives in the shared BlockCipherState, so the lock keeps two concurrent decodes from
      // moving each other's position.
      synchronized(BlockCipherState.lock) {
        val output = CharArray(input.size)
        BlockCipherState.index = 0
        val block = CharArray(2)
        // Chars are taken two at a time, so the loop assumes an even-length input.
        while (BlockCipherState.index < input.size) {
          block[0] = input[BlockCipherState.index]
          block[1] = input[BlockCipherState.index + 1]
          // Each of the 16 rounds uses the current sum, which starts at 58224 and drops by 40503
          // after every round; each assignment truncates the Int result back to a 16-bit Char.
          var sum = 58224
          for (round in 0 until 16) {
            block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + key2.code)
                xor ((block[0].code ushr 5) + key3.code))).toChar()
            block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + key0.code)
                xor ((block[1].code ushr 5) + key1.code))).toChar()
            sum -= 40503
          }
          output[BlockCipherState.index] = block[0]
          output[BlockCipherState.index + 1] = block[1]
          BlockCipherState.index += 2
        }
        // Only the first length chars of the decoded buffer become the result, so length must not
        // exceed the input size.
        result = String(output, 0, length)
      }
      return result
    }

    /**
     * Reads the lone field into message; NullableStringAdapter accepts JSON null, and an absent
     * field also leaves message null.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UnlockAchievementMutation.OnNGPAchievement_ArchivedAchievementError {
      var detail: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> detail = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      return UnlockAchievementMutation.OnNGPAchievement_ArchivedAchievementError(    
        message = detail
      ) 
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UnlockAchievementMutation.OnNGPAchievement_ArchivedAchievementError) {
      val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      // The sign of the converted value, -1, 0 or 1, is added to 7; zero quarter-seconds convert
      // to 0.0, so the length passed is 7. The name is decoded again on each write rather than
      // taken from fieldNames.
      writer.name(decryptString("", (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 7).intern())
      NullableStringAdapter.toJson(writer, adapters, value.message)
    }
  }

  public object OnUnlockSuccessAdapter : Adapter<UnlockAchievementMutation.OnNGPAchievement_UnlockSuccess> {
    /**
     * Order matches branches 0, 1 and 2 in fromJson.
     */
    private val fieldNames: List<String> = listOf("achievementName", "idempotentKey", "unlockedAt")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UnlockAchievementMutation.OnNGPAchievement_UnlockSuccess {
      var achievementName: String? = null
      var idempotentKey: String? = null
      var unlockedAt: Any? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> achievementName = StringAdapter.fromJson(reader, adapters)
          1 -> idempotentKey = StringAdapter.fromJson(reader, adapters)
          // unlockedAt is read as an untyped JSON value through AnyAdapter, in whatever form the
          // server sends.
          2 -> unlockedAt = AnyAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // All three fields are required, and any one that is absent makes its !! throw.
      return UnlockAchievementMutation.OnNGPAchievement_UnlockSuccess(    
        achievementName = achievementName!!,
        idempotentKey = idempotentKey!!,
        unlockedAt = unlockedAt!!
      ) 
    }

    /**
     * Writes the fields in fieldNames order without opening an object of its own, so they merge
     * into the object the caller is writing.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UnlockAchievementMutation.OnNGPAchievement_UnlockSuccess) {
      writer.name("achievementName")
      StringAdapter.toJson(writer, adapters, value.achievementName)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, adapters, value.idempotentKey)
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, adapters, value.unlockedAt)
    }
  }

  public object OnUnknownAchievementErrorAdapter : Adapter<UnlockAchievementMutation.OnNGPAchievement_UnknownAchievementError> {
    private var intKey: Int = 0
    private var charKey: Char = '\u0000'
    private var longKey: Long = 0L

    /**
     * Assigned in the init block below, after initKeys, because decoding reads the key fields.
     */
    private val fieldNames: List<String>

    init {
      initKeys()
      val mask = KeyEvent.normalizeMetaState(0).toChar()
      val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      // A fraction of 0.0f makes the sign term 0, so the offset is -897831321; toJson derives the
      // same offset from a positive clock reading.
      fieldNames = listOf(decryptString("", mask,
          -897831321 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
          "", "").intern())
    }

    // Decodes an obfuscated field name with a keyed stream cipher.
    private fun decryptString(seed: String, mask: Char, offset: Int, data: String, key: String): String {
      val keyChars = key.toCharArray()
      val dataChars = data.toCharArray()
      val seedChars = seed.toCharArray()
      val result: String
      synchronized(StreamCipherState.lock) {
        // These are working copies: state starts from the key chars and carry from the seed chars.
        // Slots 0 to 3 of each are read, so both need at least four chars.
        val state = keyChars.clone()
        val carry = seedChars.clone()
        // mask is folded into the first state slot and offset into the third carry slot before any
        // output is made.
        state[0] = (mask.code xor state[0].code).toChar()
        carry[2] = (carry[2].code + offset.toChar().code).toChar()
        val length = dataChars.size
        val output = CharArray(length)
        StreamCipherState.index = 0
        while (StreamCipherState.index < length) {
          // next and target cycle through slots 2,3,0,1 and 3,0,1,2. For example, at index 0 the
          // new value comes from state[0] and carry[2] and lands in state[3].
          val next = (StreamCipherState.index + 2) % 4
          val target = (StreamCipherState.index + 3) % 4
          // Product plus carry is divided by 65535: the remainder becomes the new state value and
          // the quotient the new carry. scratch is a shared field, so it is only touched under the
          // lock.
          StreamCipherState.scratch = ((state[StreamCipherState.index % 4].code * 32718
              + carry[next].code) % 65535).toChar()
          carry[target] = ((state[target].code * 32718 + carry[next].code) / 65535).toChar()
          state[target] = StreamCipherState.scratch
          val position = StreamCipherState.index
          val dataChar = dataChars[StreamCipherState.index]
          // Each output char is the fresh state value XORed with the data char and the three key
          // fields, then cut back to 16 bits.
          output[position] = (state[target].code.toLong() xor dataChar.code.toLong() xor longKey
              xor intKey.toLong() xor charKey.code.toLong()).toInt().toChar()
          StreamCipherState.index++
        }
        result = String(output)
      }
      return result
    }

    /**
     * Must run before any decode; the init block calls it ahead of assigning fieldNames.
     */
    @JvmStatic
    internal fun initKeys() {
      intKey = 0
      charKey = '\uf7d4'
      longKey = 0L
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UnlockAchievementMutation.OnNGPAchievement_UnknownAchievementError {
      var detail: String? = null
      while (true) { 
        when (reader.selectName(fieldNames)) {
          0 -> { 
            detail = NullableStringAdapter.fromJson(reader, adapters)
          } 
          else -> break
        }
      }
      return UnlockAchievementMutation.OnNGPAchievement_UnknownAchievementError(    
        message = detail
      ) 
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UnlockAchievementMutation.OnNGPAchievement_UnknownAchievementError) {
      val mask = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
      val nanos = SystemClock.elapsedRealtimeNanos()
      // elapsedRealtimeNanos counts up from boot and so is positive, giving -897831320 - 1 =
      // -897831321, the same offset used when fieldNames was decoded.
      writer.name(decryptString("", mask,
          -897831320 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1),
          "", "").intern())
      NullableStringAdapter.toJson(writer, adapters, value.message)
    }
  }

  public object NgpAchievementUnlockAdapter : Adapter<UnlockAchievementMutation.NgpAchievement_unlock> {
    /**
     * The first pass reads only __typename; fragment fields are left to the fragment adapters
     * after rewinding.
     */
    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UnlockAchievementMutation.NgpAchievement_unlock {
      var onArchivedAchievementError: UnlockAchievementMutation.OnNGPAchievement_ArchivedAchievementError? = null
      var onUnknownAchievementError: UnlockAchievementMutation.OnNGPAchievement_UnknownAchievementError? = null
      var onUnlockSuccess: UnlockAchievementMutation.OnNGPAchievement_UnlockSuccess? = null
      var __typename: String? = null
      while (true) { 
        when (reader.selectName(fieldNames)) {
          0 -> { 
            __typename = StringAdapter.fromJson(reader, adapters)
          } 
          else -> break
        }
      }
      // Without a type name no fragment condition can be tested, so parsing stops here.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each inline fragment re-reads the buffered object once its type condition matches.
      reader.rewind()
      
      // evaluate is true when __typename is among the listed types. For
      // "NGPAchievement_UnlockSuccess" only this branch fills, and the other two fragment fields
      // stay null.
      if (possibleTypes("NGPAchievement_UnlockSuccess").evaluate(adapters.variables(), __typename)) {
        onUnlockSuccess = OnUnlockSuccessAdapter.fromJson(reader, adapters)
      }
      // Rewinds again because the previous fragment adapter, if it ran, consumed the buffered
      // object.
      reader.rewind()
      
      if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(adapters.variables(), __typename)) {
        onUnknownAchievementError = OnUnknownAchievementErrorAdapter.fromJson(reader, adapters)
      }
      reader.rewind()
      
      if (possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(adapters.variables(), __typename)) {
        onArchivedAchievementError = OnArchivedAchievementErrorAdapter.fromJson(reader, adapters)
      }
      // Fragments whose condition failed are passed as null, and each condition names one distinct
      // type, so at most one fragment is non-null.
      return UnlockAchievementMutation.NgpAchievement_unlock(    
        __typename = __typename,
        onNGPAchievement_UnlockSuccess = onUnlockSuccess,
        onNGPAchievement_UnknownAchievementError = onUnknownAchievementError,
        onNGPAchievement_ArchivedAchievementError = onArchivedAchievementError
      ) 
    }

    /**
     * Writes __typename first and then each non-null fragment's fields into the same object,
     * giving the flat shape that fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UnlockAchievementMutation.NgpAchievement_unlock) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      
      if (value.onNGPAchievement_UnlockSuccess != null) {
        OnUnlockSuccessAdapter.toJson(writer, adapters, value.onNGPAchievement_UnlockSuccess)
      }
      
      if (value.onNGPAchievement_UnknownAchievementError != null) {
        OnUnknownAchievementErrorAdapter.toJson(writer, adapters, value.onNGPAchievement_UnknownAchievementError)
      }
      
      if (value.onNGPAchievement_ArchivedAchievementError != null) {
        OnArchivedAchievementErrorAdapter.toJson(writer, adapters, value.onNGPAchievement_ArchivedAchievementError)
      }
    }
  }
}
