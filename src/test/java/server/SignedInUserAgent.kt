package server

import com.netflix.mediaclient.net.NetworkManager
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy

/**
 * For tests of the feature requests: the user agent as they use it, signed in as the server's
 * current profile, with the network path's GraphQL client and repository (as UserAgentImpl hands
 * them on from its agents). The sign-in itself is not part of these tests.
 */
fun GameServerPath.signedInUserAgent(network: NetworkManager = this.network): UserAgent =
    Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getCurrentProfileGuid" -> server.stats.currentProfile
            "graphQLClient" -> network.graphQLClient()
            "graphQLRepository" -> network.graphQLRepository()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent
