/*
 * Wraps an upstream flow of notification batches, and routes each collection through
 * DistinctFilterCollector so downstream collectors receive every batch except empty ones.
 */
package com.netflix.nfgsdk.internal.b.e.c

import com.netflix.games.achievements.uiInfra.api.models.Achievement as AchievementNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFilterFlow(private val upstream: Flow<List<AchievementNotification>>) : Flow<List<AchievementNotification>> {
    override suspend fun collect(collector: FlowCollector<List<AchievementNotification>>) {
        upstream.collect(DistinctFilterCollector(collector))
    }
}
