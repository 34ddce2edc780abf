package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// JSON adapters for the achievement fragment and its unlocked and locked variants.
object AchievementAdapters {
    object AchievementAdapter : Adapter<Achievement> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement = readAchievement(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) = writeAchievement(writer, customScalarAdapters, value)

        fun writeAchievement(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Variant fields are written flat into the same object after __typename, matching how
            // the reader rewinds and reads them from the one object.
            value.onNGPAchievement_Unlocked?.let { UnlockedAdapter.writeUnlocked(writer, customScalarAdapters, it) }
            value.onNGPAchievement_Locked?.let { LockedAdapter.writeLocked(writer, customScalarAdapters, it) }
        }

        /**
         * Reads only __typename first, then rewinds so each variant whose type condition matches
         * can re-read the same object from its start; the reader must support rewind.
         */
        fun readAchievement(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement {
            var __typename: String? = null
            while (true) {
                // Stops at the first name not in the list, so any other field ends this first
                // pass.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response without __typename cannot be matched to any variant, so reading fails
            // here instead of building an achievement with neither variant set.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each variant is read from the start of the object when the typename matches it.
            reader.rewind()
            // The typename is checked against the possible types with the current operation
            // variables; at most one of the two variants is normally set, and both are null for an
            // unknown typename.
            val onNGPAchievement_Unlocked = if (possibleTypes("NGPAchievement_Unlocked").evaluate(
                            customScalarAdapters.variables(),
                            __typename
                    )) {
                UnlockedAdapter.readUnlocked(reader, customScalarAdapters)
            } else {
                null
            }

            reader.rewind()
            val onNGPAchievement_Locked = if (possibleTypes("NGPAchievement_Locked").evaluate(
                            customScalarAdapters.variables(),
                            __typename
                    )) {
                LockedAdapter.readLocked(reader, customScalarAdapters)
            } else {
                null
            }

            return Achievement(
                    __typename = __typename,
                    onNGPAchievement_Unlocked = onNGPAchievement_Unlocked,
                    onNGPAchievement_Locked = onNGPAchievement_Locked
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("__typename")
    }

    object UnlockedAdapter : Adapter<Achievement.Unlocked> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Unlocked = readUnlocked(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Unlocked) = writeUnlocked(writer, customScalarAdapters, value)

        fun writeUnlocked(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Unlocked) {
            writer.name("unlockedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
            writer.name("markedReadAt")
            // Writes an explicit null when markedReadAt is null instead of omitting the field.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
        }

        fun readUnlocked(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Unlocked {
            var unlockedAt: Any? = null
            var markedReadAt: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // unlockedAt is required and throws if missing, while markedReadAt may stay null
            // whether absent or explicitly null.
            return Achievement.Unlocked(
                    unlockedAt = unlockedAt!!,
                    markedReadAt = markedReadAt
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("unlockedAt","markedReadAt")
    }

    object LockedAdapter : Adapter<Achievement.Locked> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Locked = readLocked(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Locked) = writeLocked(writer, customScalarAdapters, value)

        fun writeLocked(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Locked) {
            writer.name("isHidden")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
        }

        fun readLocked(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Locked {
            var isHidden: Boolean? = null
            // Loops while the next selected name is isHidden; any other name ends the read.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            // Fails with a NullPointerException when isHidden was absent from the response.
            return Achievement.Locked(
                    isHidden = isHidden!!
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("isHidden")
    }
}
