/*
 * Converts the mark-achievements-as-read mutation response between JSON and its model classes for
 * the Apollo runtime. DataAdapter reads the top-level list and passes each element to
 * ResultAdapter. ResultAdapter reads __typename first, then rewinds and lets whichever of the
 * three fragment adapters (success, unknown achievement, locked) matches that type read the same
 * object again. Writing runs the same path: __typename first, then the fields of each non-null
 * fragment. The two error adapters build their JSON field name at runtime with decode helpers,
 * which lock a shared state object while they run.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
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
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation
import com.strings.cipher.SubstitutionDecodeState
import com.strings.cipher.XorDecodeState

object MarkAsReadResponseAdapter {
    object DataAdapter: Adapter<MarkAchievementsAsReadMutation.Data> {
        /**
         * Reads the single list field. A missing field leaves errors null and makes the !! below
         * throw NullPointerException.
         */
        fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Data {
            var errors: List<MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead>? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers each element before ResultAdapter sees it, which is what
                    // lets readResult call rewind on it. list() reads a JSON array of non-null
                    // elements.
                    0 -> errors = ResultAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MarkAchievementsAsReadMutation.Data(errors!!)
        }

        fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Data) {
            writer.name("ngpAchievement_unlockedMarkAsRead")
            // Uses the same obj(true).list() wrapping as readData, so written output has the shape
            // that readData expects.
            ResultAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlockedMarkAsRead)
        }

        /**
         * Holds a single name, so selectName returns index 0 only for that field.
         */
        private val names: List<String> = listOf("ngpAchievement_unlockedMarkAsRead")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Data {
            return readData(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Data) {
            return writeData(writer, adapters, value)
        }

    }

    /**
     * Reads one polymorphic list element, choosing its fragments by the __typename value.
     */
    object ResultAdapter: Adapter<MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead> {
        /**
         * Fragment fields are written into the same JSON object after __typename. If more than one
         * fragment is set, their fields appear side by side.
         */
        fun writeResult(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPAchievement_MarkAsReadSuccess?.let {
                SuccessAdapter.writeSuccess(writer, customScalarAdapters, it)
            }
            value.onNGPAchievement_UnknownAchievementError?.let {
                UnknownErrorAdapter.writeUnknownError(writer, customScalarAdapters, it)
            }
            value.onNGPAchievement_AchievementLockedError?.let {
                LockedErrorAdapter.writeLockedError(writer, customScalarAdapters, it)
            }
        }

        fun readResult(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead {
            var typename: String? = null
            var mARS: MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess? = null
            var uAE: MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError? = null
            var aLE: MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError? = null

            // The first pass only looks for __typename. It stops once selectName returns anything
            // other than 0.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws IllegalStateException with this message when the object has no __typename,
            // before any fragment is read.
            checkNotNull(typename) {
                "__typename was not found"
            }
            // Returns to the start of the buffered object so the fragment reader sees every field.
            // This is repeated before each fragment because the previous read consumed the object.
            reader.rewind()
            // Each possibleTypes set names a single type, so a given typename fills at most one
            // fragment. For example, typename "NGPAchievement_MarkAsReadSuccess" sets only mARS,
            // and uAE and aLE stay null.
            if(possibleTypes("NGPAchievement_MarkAsReadSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                mARS = SuccessAdapter.readSuccess(reader, customScalarAdapters)
            }
            reader.rewind()
            if(possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), typename)) {
                uAE = UnknownErrorAdapter.readUnknownError(reader, customScalarAdapters)
            }
            reader.rewind()
            if(possibleTypes("NGPAchievement_AchievementLockedError").evaluate(customScalarAdapters.variables(), typename)) {
                aLE = LockedErrorAdapter.readLockedError(reader, customScalarAdapters)
            }
            // The !! cannot fail here, because checkNotNull has already rejected a null typename.
            return MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead(typename!!, mARS, uAE, aLE)
        }

        private val names: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead {
            return readResult(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.NgpAchievement_unlockedMarkAsRead) {
            return writeResult(writer, adapters, value)
        }

    }

    /**
     * Handles the optional message of the locked-achievement fragment. Its JSON field name is not
     * a literal but comes from xorDecode, both in names and in writeLockedError.
     */
    object LockedErrorAdapter: Adapter<MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError> {
        /**
         * Multiplied by each character's index inside xorDecode. It is set only by initCipher.
         */
        private var cipherKey: Long = 0L
        private lateinit var cipherTable: CharArray
        private val names: List<String>

        /**
         * initCipher must run first, because xorDecode reads the lateinit cipherTable. The offset
         * argument is the sign of AudioTrack.getMinVolume() as -1, 0 or 1. The decoded name is
         * interned once and kept in names.
         */
        init {
            initCipher()
            val length = 7 - TextUtils.getTrimmedLength("")
            val minVolume = AudioTrack.getMinVolume()
            names = listOf(xorDecode(length, if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1,
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()).intern())
        }

        // Decodes a string from the cipher table, xoring each char with a running key
        private fun xorDecode(length: Int, offset: Int, key: Char): String {
            // The loop index lives in XorDecodeState rather than in a local, so the lock keeps
            // concurrent calls from moving each other's position. Character i is cipherTable[i +
            // offset] xor (i * cipherKey) xor key. For i = 2, that is table[2 + offset] xor (2 *
            // cipherKey) xor key, cut to 16 bits by toInt().toChar().
            return synchronized(XorDecodeState.lock) {
                val chars = CharArray(length)
                XorDecodeState.index = 0
                while (XorDecodeState.index < length) {
                    chars[XorDecodeState.index] = (cipherTable[XorDecodeState.index + offset].code.toLong() xor
                            (XorDecodeState.index * cipherKey) xor key.code.toLong()).toInt().toChar()
                    XorDecodeState.index++
                }
                String(chars)
            }
        }

        // Fills the cipher table and key used by xorDecode
        @JvmStatic
        internal fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = -7001952345888270005L
        }

        fun writeLockedError(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError) {
            val maxVolume = AudioTrack.getMaxVolume()
            // The name is decoded again on every write instead of being taken from names. Its
            // length is the sign of AudioTrack.getMaxVolume() plus 6, its offset is the maximum
            // fling velocity shifted right 16 bits, and its key is TextUtils.lastIndexOf on an
            // empty string plus 1.
            writer.name(xorDecode((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 6,
                ViewConfiguration.getMaximumFlingVelocity() shr 16, (TextUtils.lastIndexOf("", '0') + 1).toChar()).intern())
            // A null message is written as JSON null by NullableStringAdapter.
            NullableStringAdapter.toJson(writer, adapters, value.message)
        }

        /**
         * The message field is optional: detail stays null when the field is absent or JSON null,
         * and no !! is applied.
         */
        fun readLockedError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError {
            var detail: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError(detail)
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError {
            return readLockedError(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_AchievementLockedError) {
            return writeLockedError(writer, adapters, value)
        }

    }

    /**
     * All three success fields are required. readAt goes through AnyAdapter, so it holds whatever
     * JSON value arrives (string, number, map or list) rather than a typed value.
     */
    object SuccessAdapter: Adapter<MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess> {
        fun writeSuccess(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("readAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
        }

        /**
         * If any of the three fields is missing, its variable stays null and the !! in the
         * constructor call throws NullPointerException.
         */
        fun readSuccess(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var readAt: Any? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess(achievementName!!, idempotentKey!!, readAt!!)
        }

        /**
         * This order fixes the indices 0, 1 and 2 used by the when branches in readSuccess.
         */
        private val names: List<String> = listOf("achievementName", "idempotentKey", "readAt")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess {
            return readSuccess(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_MarkAsReadSuccess) {
            return writeSuccess(writer, adapters, value)
        }

    }

    /**
     * Plays the same role as LockedErrorAdapter for the unknown-achievement fragment, but its
     * field name comes from substitutionDecode.
     */
    object UnknownErrorAdapter: Adapter<MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError> {
        private var useChars: Boolean = false
        private lateinit var substitutionTable: CharArray
        private var shift: Int = 0
        /**
         * substitutionDecode checks this flag before useChars, so the bytes path wins whenever
         * both are set.
         */
        private var useBytes: Boolean = false
        private val names: List<String>

        /**
         * initCipher must run before substitutionDecode reads the lateinit substitutionTable. The
         * name is decoded with the bytes argument and an offset of 127 minus TextUtils.getCapsMode
         * on an empty string.
         */
        init {
            initCipher()
            names = listOf(substitutionDecode(null, null, "", 127 - TextUtils.getCapsMode("", 0, 0)).intern())
        }

        // Decodes a string by looking up each input value, read back to front, in the substitution table
        private fun substitutionDecode(ints: IntArray?, chars: String?, bytes: String?, offset: Int): String {
            // ISO_8859_1 maps each char from 0 to 255 to one signed byte, so chars above 127
            // become negative. For example, char 200 becomes byte -56, and adding an offset of 127
            // gives table index 71.
            val byteValues = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charValues = chars?.toCharArray()
            // SubstitutionDecodeState holds the length and index, so the lock keeps concurrent
            // decodes apart. Because synchronized is inline, the returns inside it leave the whole
            // function.
            return synchronized(SubstitutionDecodeState.lock) {
                val table = substitutionTable
                val shiftValue = shift
                // initCipher sets both useBytes and useChars to true, so after it runs only this
                // bytes path executes.
                if (useBytes) {
                    SubstitutionDecodeState.length = byteValues!!.size
                    val decoded = CharArray(SubstitutionDecodeState.length)
                    SubstitutionDecodeState.index = 0
                    while (SubstitutionDecodeState.index < SubstitutionDecodeState.length) {
                        // Output character i uses input element length - 1 - i, so the result is
                        // in reverse input order. With length 3, output 0 reads input 2. The
                        // looked-up char code minus shift is then cut to 16 bits.
                        decoded[SubstitutionDecodeState.index] = (table[byteValues[SubstitutionDecodeState.length
                                - 1 - SubstitutionDecodeState.index] + offset].code - shiftValue).toChar()
                        SubstitutionDecodeState.index++
                    }
                    return String(decoded)
                }
                if (useChars) {
                    SubstitutionDecodeState.length = charValues!!.size
                    val decoded = CharArray(SubstitutionDecodeState.length)
                    SubstitutionDecodeState.index = 0
                    while (SubstitutionDecodeState.index < SubstitutionDecodeState.length) {
                        // The chars path subtracts offset from the input code instead of adding it
                        // as the bytes path does.
                        decoded[SubstitutionDecodeState.index] = (table[charValues[SubstitutionDecodeState.length
                                - 1 - SubstitutionDecodeState.index].code - offset].code - shiftValue).toChar()
                        SubstitutionDecodeState.index++
                    }
                    return String(decoded)
                }
                // The ints path is reached only when both flags are false. It requires a non-null
                // ints, or the !! throws.
                SubstitutionDecodeState.length = ints!!.size
                val decoded = CharArray(SubstitutionDecodeState.length)
                SubstitutionDecodeState.index = 0
                while (SubstitutionDecodeState.index < SubstitutionDecodeState.length) {
                    decoded[SubstitutionDecodeState.index] = (table[ints[SubstitutionDecodeState.length - 1
                            - SubstitutionDecodeState.index] - offset].code - shiftValue).toChar()
                    SubstitutionDecodeState.index++
                }
                String(decoded)
            }
        }

        // Fills the substitution table and decoding flags used by substitutionDecode
        @JvmStatic
        internal fun initCipher() {
            useBytes = true
            substitutionTable = charArrayOf()
            // Subtracted from every looked-up char code. A code of 100 gives -31, which toChar
            // wraps to 65505.
            shift = 131
            useChars = true
        }

        fun writeUnknownError(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError) {
            // Decodes the name again on every write with offset View.resolveSizeAndState(0, 0, 0)
            // plus 127, and does not use names.
            writer.name(substitutionDecode(null, null, "", View.resolveSizeAndState(0, 0, 0) + 127).intern())
            NullableStringAdapter.toJson(writer, adapters, value.message)
        }

        /**
         * Same as readLockedError: an absent or JSON-null message leaves detail null and does not
         * throw.
         */
        fun readUnknownError(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError {
            var detail: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> detail = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            return MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError(detail)
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError {
            return readUnknownError(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.OnNGPAchievement_UnknownAchievementError) {
            return writeUnknownError(writer, adapters, value)
        }
    }
}
