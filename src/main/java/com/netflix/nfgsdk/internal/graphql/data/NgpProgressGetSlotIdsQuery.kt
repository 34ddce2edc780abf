/*
 * Defines a GraphQL query that takes no variables and asks, for each progress slot, for its client
 * id and the id of its current snapshot. Apollo sends document() or id(), and parses the reply
 * through adapter() into Data. Data holds a list of NgpProgress_slot, and each slot holds one
 * CurrentSnapshot. rootField() gives the selection tree, typed as the schema Query root. The
 * nested classes compare by value over all of their fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProgressSlotsResponseAdapter as NgpProgressGetSlotIdsQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressSlots

class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {
    /**
     * obj() wraps the imported Data adapter so that it reads and writes a JSON object, and the
     * parsed reply comes back as Data.
     */
    override fun adapter(): Adapter<Data> = NgpProgressGetSlotIdsQuery_ResponseAdapter.Data.obj()

    /**
     * The field names here line up with the properties of Data, NgpProgress_slot and
     * CurrentSnapshot, so renaming one side alone breaks that match.
     */
    override fun document(): String = "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

    /**
     * Returned unchanged and never computed from document() here, so the two must be changed
     * together.
     */
    override fun id(): String = "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"

    override fun name(): String = "NgpProgressGetSlotIds"

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(NgpProgressSlots.ngpProgressSlots)
            .build()

    // This query takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

    /**
     * Equality and hash rest only on the slot list, which List.equals compares element by element
     * and in order.
     */
    class Data(val ngpProgress_slots: List<NgpProgress_slot>) :
        Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (ngpProgress_slots != other.ngpProgress_slots) return false

            return true
        }

        override fun hashCode(): Int = ngpProgress_slots.hashCode()

        override fun toString(): String = "Data(ngpProgress_slots=$ngpProgress_slots)"
    }

    /**
     * Two slots are equal only when both slotClientId and currentSnapshot match, and hashCode
     * computes 31 * slotClientId.hashCode() + currentSnapshot.hashCode(), so equal slots always
     * get equal hashes.
     */
    class NgpProgress_slot(val slotClientId: String, val currentSnapshot: CurrentSnapshot) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpProgress_slot) return false

            if (slotClientId != other.slotClientId) return false
            if (currentSnapshot != other.currentSnapshot) return false

            return true
        }

        override fun hashCode(): Int {
            var result = slotClientId.hashCode()
            result = 31 * result + currentSnapshot.hashCode()
            return result
        }

        override fun toString(): String =
            "NgpProgress_slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
    }

    /**
     * Snapshots are equal exactly when their id strings are equal.
     */
    class CurrentSnapshot(val id: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrentSnapshot) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int = id.hashCode()

        override fun toString(): String = "CurrentSnapshot(id=$id)"
    }

    companion object
}
