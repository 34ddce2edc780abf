/*
 * Emits the key input followed by a JSON array in which AchievementInputAdapter writes each
 * element inside its own object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AchievementInputAdapter

/**
 * Writes the input variable of UnlockAchievementsMutation as a list of NGPAchievement_UnlockInput
 * objects.
 */
object UnlockAchievementsMutationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlockAchievementsMutation) {
    writer.name("input")
    // obj() wraps each element in braces and list() writes the array; with no nullable() the list
    // itself must be non-null, while an empty list becomes an empty array.
    AchievementInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
