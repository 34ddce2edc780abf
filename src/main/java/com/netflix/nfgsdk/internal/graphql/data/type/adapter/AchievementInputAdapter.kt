/*
 * Serializes an achievement-unlock input into the JSON fields of a GraphQL request as an Apollo
 * adapter; it only writes and never reads.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlockInput as AchievementInput

// Input Object Adapter
object AchievementInputAdapter: Adapter<AchievementInput> {
    /**
     * Input objects are only sent, so decoding one is refused with an IllegalStateException rather
     * than parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both fields are required strings, written in a fixed order with no presence check.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementInput) {
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    }
}
