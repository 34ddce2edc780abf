/*
 * Converts Achievement values and their nested status to and from JSON through Apollo adapters.
 * AchievementAdapter reads the flat achievement fields and passes the status object to
 * StatusAdapter through obj(true), which buffers that object so it can be read more than once.
 * StatusAdapter scans it for __typename, rewinds, and lets AchievementStatusAdapter scan it again.
 * That adapter rewinds once per variant and fills only the variants whose type condition matches
 * __typename. Writing follows the same nesting.
 */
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
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class AchievementAdapters {
  object AchievementAdapter : Adapter<Achievement> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * are keyed by those indices.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
  	  "name",
	  "title",
	  "lockedDescription",
	  "lockedIconUrl",
	  "unlockedDescription",
	  "unlockedIconUrl",
	  "status",
    )

    /**
     * Reads the fields of an already opened object in any order, and a repeated key overwrites the
     * earlier value. A missing name, title, lockedDescription, unlockedDescription or status makes
     * the !! below throw, while absent icon URLs simply stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  	  Achievement {
      var name: String? = null
      var title: String? = null
      var lockedDescription: String? = null
      var lockedIconUrl: Any? = null
      var unlockedDescription: String? = null
      var unlockedIconUrl: Any? = null
      var status: Achievement.Status? = null
      while(true) {
        // Any result that is not a listed index, such as reaching the end of the object, ends the
        // loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the status object and opens and closes it around StatusAdapter,
          // which lets the rewind() calls in StatusAdapter and AchievementStatusAdapter start over
          // within that object.
          6 -> status = StatusAdapter.obj(true).fromJson(reader,
  			customScalarAdapters)
          else -> break
        }
      }
      return Achievement(
        name = name!!,
  	    title = title!!,
  	    lockedDescription = lockedDescription!!,
  	    lockedIconUrl = lockedIconUrl,
  	    unlockedDescription = unlockedDescription!!,
  	    unlockedIconUrl = unlockedIconUrl,
  	    status = status!!
      )
    }

    /**
     * Only names and values are written here, with no beginObject or endObject, so the enclosing
     * object has to be opened by whoever calls this.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Achievement,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("lockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)
      writer.name("lockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)
      writer.name("unlockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)
      writer.name("unlockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)
      writer.name("status")
      StatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
    }
  }

  object StatusAdapter : Adapter<Achievement.Status> {
    private val RESPONSE_NAMES: List<String> = listOf(
  	  "__typename",
    )

    /**
     * The first pass only looks for __typename; it relies on the buffered reader supplied by the
     * obj(true) wrapper so that the later rewind() works.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  	  Achievement.Status {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no variant can be chosen, so reading stops here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the achievement status fragment
      reader.rewind()
      // Called directly, not through obj(), because its fields sit in this same status object
      // rather than in a nested one.
      val achievementStatus = AchievementStatusAdapter.fromJson(reader, customScalarAdapters)
      return Achievement.Status(
        __typename = __typename,
  	    achievementStatus = achievementStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Achievement.Status,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The variant fields are written flat into the status object next to __typename, mirroring
      // how fromJson reads them from one object.
      AchievementStatusAdapter.toJson(
  	    writer = writer,
  	    customScalarAdapters = customScalarAdapters,
  	    value = value.achievementStatus
      )
    }
  }

    // JSON adapters for the achievementStatus fragment and its unlocked and locked variants.
    object AchievementStatusAdapter : Adapter<AchievementStatus> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus = readAchievement(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus) = writeAchievement(writer, customScalarAdapters, value)

        /**
         * Emits __typename and then the fields of each non-null variant into the same object; with
         * both variants null, only __typename is written.
         */
        fun writeAchievement(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPAchievement_Unlocked?.let { UnlockedAdapter.writeUnlocked(writer, customScalarAdapters, it) }
            value.onNGPAchievement_Locked?.let { LockedAdapter.writeLocked(writer, customScalarAdapters, it) }
        }

        /**
         * Uses the same two-step read as StatusAdapter: a scan for __typename, then one rewound
         * pass per variant.
         */
        fun readAchievement(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) {
                "__typename was not found"
            }

            // Each variant is read from the start of the object when the typename matches it.
            reader.rewind()
            // evaluate is true when __typename is among the listed types. For example, __typename
            // NGPAchievement_Locked gives false here, which leaves this variant null, and gives
            // true at the Locked check below.
            val onNGPAchievement_Unlocked = if (possibleTypes("NGPAchievement_Unlocked").evaluate(
                            customScalarAdapters.variables(),
                            __typename
                    )) {
                UnlockedAdapter.readUnlocked(reader, customScalarAdapters)
            } else {
                null
            }

            // Rewinds whether or not the unlocked branch ran, since readUnlocked may have consumed
            // fields up to the end of the object.
            reader.rewind()
            val onNGPAchievement_Locked = if (possibleTypes("NGPAchievement_Locked").evaluate(
                            customScalarAdapters.variables(),
                            __typename
                    )) {
                LockedAdapter.readLocked(reader, customScalarAdapters)
            } else {
                null
            }

            // A __typename that matches neither type leaves both variants null, and only
            // __typename is kept.
            return AchievementStatus(
                    __typename = __typename,
                    onNGPAchievement_Unlocked = onNGPAchievement_Unlocked,
                    onNGPAchievement_Locked = onNGPAchievement_Locked
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("__typename")
    }

    /**
     * Reads and writes the unlocked variant's fields inside an already open status object; its
     * fromJson and toJson only delegate.
     */
    object UnlockedAdapter : Adapter<AchievementStatus.OnNGPAchievement_Unlocked> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus.OnNGPAchievement_Unlocked = readUnlocked(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus.OnNGPAchievement_Unlocked) = writeUnlocked(writer, customScalarAdapters, value)

        /**
         * unlockedAt goes through AnyAdapter as a required value, while markedReadAt may be
         * written as null.
         */
        fun writeUnlocked(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus.OnNGPAchievement_Unlocked) {
            writer.name("unlockedAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
            writer.name("markedReadAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
        }

        /**
         * For example, {__typename: NGPAchievement_Unlocked, unlockedAt: 1, markedReadAt: null}
         * yields unlockedAt 1 and markedReadAt null; __typename is not in RESPONSE_NAMES, so it is
         * not assigned. A missing unlockedAt makes the !! below throw.
         */
        fun readUnlocked(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus.OnNGPAchievement_Unlocked {
            var unlockedAt: Any? = null
            var markedReadAt: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AchievementStatus.OnNGPAchievement_Unlocked(
                    unlockedAt = unlockedAt!!,
                    markedReadAt = markedReadAt
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("unlockedAt","markedReadAt")
    }

    object LockedAdapter : Adapter<AchievementStatus.OnNGPAchievement_Locked> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus.OnNGPAchievement_Locked = readLocked(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus.OnNGPAchievement_Locked) = writeLocked(writer, customScalarAdapters, value)

        fun writeLocked(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementStatus.OnNGPAchievement_Locked) {
            writer.name("isHidden")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
        }

        /**
         * A missing isHidden makes the !! below throw, and a repeated one keeps the last value.
         */
        fun readLocked(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementStatus.OnNGPAchievement_Locked {
            var isHidden: Boolean? = null
            // With a single name, 0 is the only match, so any other result ends the loop, like the
            // else branch in the other readers.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
            }

            return AchievementStatus.OnNGPAchievement_Locked(
                    isHidden = isHidden!!
            )
        }

        private val RESPONSE_NAMES: List<String> =
                listOf("isHidden")
    }
}
