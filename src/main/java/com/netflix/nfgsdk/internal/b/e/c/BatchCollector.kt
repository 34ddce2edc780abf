/*
 * Delivers each batch of achievement notifications from a flow to the observer's handler, after
 * logging every item's display text.
 */
package com.netflix.nfgsdk.internal.b.e.c

import android.util.Log
import com.netflix.games.achievements.uiInfra.api.models.Achievement as AchievementNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class BatchCollector(private val observer: NotificationSourceObserver) : FlowCollector<List<AchievementNotification>> {

    override suspend fun emit(value: List<AchievementNotification>) {
        // Both the logging and the handler update run on the main dispatcher, whatever dispatcher
        // emits the batch.
        withContext(Dispatchers.Main) {
            Log.d("*****", "startObservingNotificationSource: start")
            value.forEach { Log.d("*****", "startObservingNotificationSource: ${it.displayText()}") }
            observer.handler.update(value)
        }
    }
}
