/*
 * Connects the achievements repository's notification stream to a notification presenter, and
 * starts and stops that stream as the app's visibility changes. Construction initializes the SDK
 * and builds the repository. attach starts the presenter, begins observing after a delay and
 * registers a visibility listener that restarts observing on foreground and cancels it on
 * background. Each run drops repeated and empty batches before BatchCollector updates handler on
 * the main thread.
 */
package com.netflix.nfgsdk.internal.b.e.c

import android.content.Context
import com.netflix.games.achievements.AchievementsSdk as AchievementsDataSourceProvider
import com.netflix.games.achievements.util.ensureInitialized
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoImpl
import com.netflix.games.achievements.uiInfra.impl.AchievementsRepoProvider as AchievementsRepoModule
import com.netflix.mediaclient.android.app.AppVisibility as VisibilityProvider
import com.netflix.nfgsdk.internal.ui.achievements.api.AchievementsNotifier as NotificationPresenter
import com.netflix.nfgsdk.internal.ui.achievements.impl.AchievementsNotifierImpl as NotificationPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class NotificationSourceObserver() {
    private var observerJob : Job? = null
    val repository: AchievementsRepo

    init {
        // touches the repository module object before the repository is built
        AchievementsRepoModule
        // Runs before the data source is fetched and the repository is built on it.
        ensureInitialized()
        val dataSource = AchievementsDataSourceProvider.dataSource()
        repository = AchievementsRepoImpl(dataSource)
    }

    /**
     * Created on first access, which can come from attach or from BatchCollector.
     */
    val handler: NotificationPresenter by lazy { NotificationPresenterImpl() }

    private fun startObserving() {
        // Cancels any earlier collection first, so repeated starts replace the running collection
        // rather than adding one.
        observerJob?.cancel()
        observerJob = null
        observerJob = CoroutineScope(Dispatchers.IO).launch {
            // only non-empty batches reach the collector
            DistinctFilterFlow(repository.notifications().distinctUntilChanged())
                .collect(BatchCollector(this@NotificationSourceObserver))
        }
    }

    private fun stopObserving() {
        observerJob?.cancel()
        observerJob = null
    }

    fun attach(visibilityProvider: VisibilityProvider, context: Context) {
        handler.start(context, visibilityProvider)
        CoroutineScope(Dispatchers.IO).launch {
            // Waits 3000 ms before the first start; a foreground event within that window starts
            // observing sooner, and this start then replaces that collection.
            delay(3000)
            startObserving()
        }

        visibilityProvider.addListener(object : VisibilityProvider.Listener {
            override fun onAppInForeground(provider: VisibilityProvider) {
                startObserving()
            }

            override fun onAppInBackground(provider: VisibilityProvider) {
                stopObserving()
            }
        })
    }
}
