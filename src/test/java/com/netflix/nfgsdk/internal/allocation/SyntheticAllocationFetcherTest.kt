/*
 * Runs SyntheticAllocationFetcher against the GameServerPath server. It checks the
 * AllocateSyntheticTests request the fetcher sends and the TestAllocations context it leaves on
 * the consumer Logger. loggedContexts() reinitialises Logger with a Platform whose debug log
 * appends to records, logs one DebugEvent, and reads the "context" array from the last record. The
 * After method removes the TestAllocations context, because Logger's context is static and would
 * otherwise carry into the next test.
 */
package com.netflix.nfgsdk.internal.allocation

import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.cl.model.context.TestAllocations
import com.netflix.cl.model.event.discrete.DebugEvent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath

@RunWith(RobolectricTestRunner::class)
class SyntheticAllocationFetcherTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * Every debug line the logger writes is appended here; only the last one is read.
     */
    private val records = mutableListOf<String>()

    @After
    fun dropContext() {
        Logger.removeExclusiveContext(TestAllocations::class.java)
    }

    /** The contexts the consumer logger sends with its next event. */
    private fun loggedContexts(): String {
        Logger.init(object : Platform {
            override fun getCurrentTimeInMs() = 0L
            override fun getLoggingSource() = LoggingSource.androidGame
            override fun getLoggingSchema() = LoggingSchema.netflixApp
            override fun getSchemaVersion() = "test"
            override fun reInit() = Unit
            override fun getErrorReporter() = object : Platform.ErrorReporter {
                override fun logHandledException(logMsg: String?) = Unit
                override fun logHandledException(logMsg: String?, tr: Throwable?) = Unit
            }
            override fun getLocalLogger() = object : Platform.LocalLogger {
                override fun error(logMsg: String?) = Unit
                override fun error(logMsg: String?, vararg tokens: Any?) = Unit
                // Only the single-argument debug output is kept, and !! throws if the logger
                // passes null.
                override fun debug(logMsg: String?) { records += logMsg!! }
                override fun debug(logMsg: String?, vararg tokens: Any?) = Unit
                override fun isDebug() = true
            }
        })
        Logger.logEvent(DebugEvent(JSONObject()))
        return JSONObject(records.last()).getJSONArray("context").toString()
    }

    @Test
    fun allocationsFromTheServerBecomeTheTestAllocationsContext() {
        // The server allocates test 7 to cell 2 and test 9 to cell 1; the logged context must hold
        // exactly that map.
        path.server.syntheticTests[7] = 2
        path.server.syntheticTests[9] = 1
        val fetcher = SyntheticAllocationFetcher(path.context, path.network.graphQLRepository())

        path.call { fetcher.fetchSyntheticAllocations() }

        val request = path.server.received().single()
        assertEquals("AllocateSyntheticTests", request.operationName)
        val appData = request.variables.getAsJsonObject("appData")
        // The request carries the SDK version string in appData, compared verbatim.
        assertEquals("0.11.5+331.0954a4ba", appData.get("sdkVersion").asString)
        val contexts = loggedContexts()
        assertEquals(true, contexts.contains("\"allocations\":{\"7\":2,\"9\":1}"))
    }

    @Test
    fun installStateFollowsTheInstallAndUpdateTimes() {
        // The update time is a var, so the provider lambda sees the change made between the second
        // and third fetch.
        var updateTime = 1000L
        val fetcher = SyntheticAllocationFetcher(
            path.context, path.network.graphQLRepository(),
            appInstallTimeProvider = { 1000L }, appUpdateTimeProvider = { updateTime }
        )

        // All three fetches share one fetcher. Install and update both at 1000 gives NEW_INSTALL
        // on the first call and NORMAL on the second. An update time of 2000 then gives
        // APP_UPDATED.
        path.call { fetcher.fetchSyntheticAllocations() }
        path.call { fetcher.fetchSyntheticAllocations() }
        updateTime = 2000L
        path.call { fetcher.fetchSyntheticAllocations() }

        val states = path.server.received().map { it.variables.getAsJsonObject("appData").get("appVersionState").asString }
        assertEquals(listOf("NEW_INSTALL", "NORMAL", "APP_UPDATED"), states)
    }

    @Test
    fun aGraphQLErrorIsSwallowedAndLogsNoAllocations() {
        // A platform that another test started may have set the context.
        dropContext()
        path.server.syntheticTests[7] = 2
        // The next AllocateSyntheticTests request fails with an UNAVAILABLE error, even though
        // allocations are configured.
        path.server.failNext("AllocateSyntheticTests", "UNAVAILABLE", "allocation is down")

        // The fetch returns normally despite the error, and no allocation context reaches the
        // logger.
        path.call { SyntheticAllocationFetcher(path.context, path.network.graphQLRepository()).fetchSyntheticAllocations() }

        assertEquals(false, loggedContexts().contains("TestAllocations"))
    }
}
