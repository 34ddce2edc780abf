/*
 * Keeps a single shared slot for a stats-submission workflow in a companion object. create returns
 * the cached workflow when one is present, and otherwise builds a new one from the given user
 * agent, stats and request id.
 */
package com.netflix.nfgsdk.internal.stats.network

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.request.StatsSubmitter as SubmitStatWorkflow
import com.netflix.nfgsdk.internal.stats.request.SubmitStatsBatchRequest as SubmitStatWorkflowImpl

internal class WorkflowHolder {

    companion object {

        private var cachedWorkflow: SubmitStatWorkflow? = null

        fun workflow(): SubmitStatWorkflow? {
            return cachedWorkflow
        }

        // Returns the cached workflow when one is set, otherwise a new workflow for the given stats.
        fun create(userAgent: UserAgent, statList: List<Stat>, requestId: String?): SubmitStatWorkflow {
            // The arguments reach only a newly built workflow, and that workflow is not stored in
            // cachedWorkflow, so every call made while the slot is empty builds another.
            return workflow() ?: SubmitStatWorkflowImpl(
                userAgent,
                statList,
                requestId
            )
        }
    }
}
