/*
 * Tests ConfigFetcher through the GameServerPath rule, whose fake game server answers the
 * NgpSdkConfig GraphQL operation and records each request it receives. One test sets flags on the
 * server, reads them back from the fetched config and checks the device params that were sent. The
 * other two check that a GraphQL error and a refused connection both reach the caller as Apollo
 * exceptions.
 */
package com.netflix.nfgsdk.internal.config

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.data.b.AndroidSdkConfigParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import server.GameServerPath

@RunWith(RobolectricTestRunner::class)
class ConfigFetcherTest {
    @get:Rule
    val path = GameServerPath()

    /**
     * Only manufacturer and osApi are Present, so they are the values looked for in the request's
     * androidParams.
     */
    private val params = AndroidSdkConfigParams(manufacturer = Optional.Present("robolectric"), osApi = Optional.Present(35))

    @Test
    fun remoteConfigComesFromTheServer() {
        path.server.ssoDisabled = true
        path.server.ssoRevokedAppPackages += "com.example.revoked"

        // path.call runs the fetch and hands back its result or rethrows its exception, as the
        // later tests rely on.
        val config = path.call { ConfigFetcher(params, path.network.graphQLRepository()).fetchConfig() }

        assertEquals(true, config!!.androidSdkConfig!!.isSsoDisabled)
        assertEquals(false, config.androidSdkConfig!!.isSharedLogoutDisabled)
        assertEquals(listOf("com.example.revoked"), config.androidSdkConfig!!.ssoRevokedAppPackages)
        // Exactly one request must reach the server, carrying the params nested as
        // params.androidParams.
        val request = path.server.received().single()
        assertEquals("NgpSdkConfig", request.operationName)
        val android = request.variables.getAsJsonObject("params").getAsJsonObject("androidParams")
        assertEquals("robolectric", android.get("manufacturer").asString)
        assertEquals(35, android.get("osApi").asInt)
    }

    @Test
    fun aGraphQLErrorReachesTheCaller() {
        // The next NgpSdkConfig reply carries an error with this code and message, and the
        // exception message has to include that message.
        path.server.failNext("NgpSdkConfig", "UNAVAILABLE", "config is down")

        try {
            path.call { ConfigFetcher(params, path.network.graphQLRepository()).fetchConfig() }
            fail("no exception")
        } catch (e: ApolloException) {
            assertTrue(e.message, e.message!!.contains("config is down"))
        }
    }

    @Test
    fun aRefusedConnectionReachesTheCallerAsNoConnectivity() {
        // A server started and closed at once leaves a base URL on which connections are refused.
        val closed = GameServer().run { close(); baseUrl() }
        val network = path.networkAt(closed)

        try {
            path.call { ConfigFetcher(params, network.graphQLRepository()).fetchConfig() }
            fail("no exception")
        } catch (e: ApolloNetworkException) {
            // The status code error sits two causes below the ApolloNetworkException.
            val error = e.cause!!.cause as StatusCodeError
            assertEquals(StatusCode.NO_CONNECTIVITY, error.statusCode())
        }
        // The rule's own server stays untouched because this network points at the closed one.
        assertTrue(path.server.received().isEmpty())
    }
}
