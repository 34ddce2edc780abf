package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AchievementAdapters {
  object AchievementAdapter : Adapter<Achievement> {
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
     * The loop reads fields in any order and stops at the first name not in RESPONSE_NAMES. A
     * missing required field fails at the !! below with a null pointer error.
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
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The status object is read through obj(true), which buffers it so the status adapter
          // can rewind over it.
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
     * Fields are written in a fixed order that matches RESPONSE_NAMES, and nulls are written for
     * the icon URLs.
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
  	  Achievement.Status {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type name must be present before the fragment is parsed, or construction fails with an
      // illegal state error.
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the achievement status fragment
      reader.rewind()
      // The fragment adapter reads its own fields from the same object that supplied the type
      // name.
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
      // The fragment's fields are written into the same object as the type name, with no nested
      // key, which mirrors how they were read.
      AchievementStatusAdapter.toJson(
  	    writer = writer,
  	    customScalarAdapters = customScalarAdapters,
  	    value = value.achievementStatus
      )
    }
  }
}
