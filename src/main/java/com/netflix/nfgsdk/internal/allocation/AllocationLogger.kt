package com.netflix.nfgsdk.internal.allocation

import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation
import org.json.JSONObject

/**
 * Publishes cell allocations to the CL logger as a [TestAllocations] context,
 * keyed by the cell's string form.
 */
internal object AllocationLogger {

    fun logAllocations(allocations: List<AllocateSyntheticTestsMutation.AllocateSyntheticTest>) {
        // Duplicate cells collapse to one entry, and the last allocation in list order wins.
        val allocationsMap = allocations.associate { cellAllocation ->
            cellAllocation.testId.toString() to cellAllocation.cell
        }
        // The map is wrapped as JSON so the whole set is attached as a single logger context.
        Logger.addContext(TestAllocations(JSONObject(allocationsMap)))
    }
}
