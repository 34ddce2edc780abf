/*
 * Parses and writes the achievements query response: a required list in which every entry is a
 * non-null achievement. Each entry is buffered, scanned once for `__typename`, then rewound so
 * `AchievementAdapters.AchievementAdapter` can read the full object into the `achievement` field.
 * Writing puts `__typename` and the fragment's fields side by side in one object per entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery as NgpAchievementsOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementAdapters

internal object NgpAchievementsResponseAdapter {
    object NgpAchievementsDataAdapter : Adapter<NgpAchievementsOperation.Data> {
        private val RESPONSE_NAMES = listOf("ngpAchievements")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAchievementsOperation.Data {
            var ngpAchievements: List<NgpAchievementsOperation.NgpAchievement>? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // `obj(true)` buffers each element so that `rewind` inside
                    // `NgpAchievementAdapter` can replay it. The list and its elements are
                    // non-null.
                    0 -> ngpAchievements = NgpAchievementAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The `!!` throws `NullPointerException` if `ngpAchievements` is missing from the
            // response.
            return NgpAchievementsOperation.Data(
                ngpAchievements = ngpAchievements!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAchievementsOperation.Data) {
            writer.name("ngpAchievements")
            NgpAchievementAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievements)
        }
    }

    object NgpAchievementAdapter : Adapter<NgpAchievementsOperation.NgpAchievement> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * This is a two-pass read over one buffered object: the first pass finds `__typename`, and
         * the second pass hands everything to the fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAchievementsOperation.NgpAchievement {
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            val typename = __typename

            // If `__typename` is absent, this throws `IllegalStateException` and the fragment is
            // never read.
            checkNotNull(typename) {
                "__typename was not found"
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // Starts from the beginning of the rewound object, so it sees `__typename` and all the
            // other fields again.
            val ngpAchievementFragment = AchievementAdapters.AchievementAdapter.fromJson(reader, customScalarAdapters)

            return NgpAchievementsOperation.NgpAchievement(
                __typename = typename,
                achievement = ngpAchievementFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAchievementsOperation.NgpAchievement) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's output has no field name, so its fields follow `__typename` in the
            // same JSON object.
            AchievementAdapters.AchievementAdapter.toJson(writer, customScalarAdapters, value.achievement)
        }
    }
}
