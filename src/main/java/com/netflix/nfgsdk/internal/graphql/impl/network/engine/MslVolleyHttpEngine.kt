/*
 * Bridges Apollo's HttpEngine to a Volley-style request queue. execute wraps the HttpRequest in a
 * NetflixApolloMslVolleyRequest, hands it to DataRequestSender, and suspends until the request's
 * callback resumes the coroutine. Transport errors become ApolloNetworkException, and a response
 * with no body becomes a NullPointerException. A response with a body becomes an HttpResponse with
 * its status and headers. Cancelling the coroutine cancels the queued request.
 */
package com.netflix.nfgsdk.internal.graphql.impl.network.engine

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.datarequest.DataRequestSender
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource

class MslVolleyHttpEngine(private val dataRequestSender: DataRequestSender) : HttpEngine {
    @Throws(com.android.volley.AuthFailureError::class)
    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { cont ->
        val callback = object : NetflixApolloMslVolleyRequest.Callback {
            // The IOException is kept as the cause, so the underlying network error stays visible
            // to Apollo callers.
            override fun onFailure(exception: IOException) {
                cont.resumeWithException(
                    ApolloNetworkException(
                        "Failed to execute GraphQL http network request",
                        exception
                    )
                )
            }

            override fun onResponse(
                statusCode: Int,
                headers: List<HttpHeader>,
                body: BufferedSource?
            ) {
                // A missing body fails the call whatever the status, so a 200 with no body still
                // reaches the caller as a NullPointerException.
                if (body == null) {
                    cont.resumeWithException(
                        NullPointerException("bodySource was null, statusCode = $statusCode")
                    )
                } else {
                    cont.resume(
                        HttpResponse.Builder(statusCode = statusCode).body(body)
                            .addHeaders(headers).build()
                    )
                }
            }
        }
        val volleyRequest = NetflixApolloMslVolleyRequest(request, callback)

        // A refused request is failed at once through the same callback, so the coroutine resumes
        // with ApolloNetworkException instead of waiting forever.
        val queued = dataRequestSender.addDataRequest(volleyRequest)
        if (!queued) {
            callback.onFailure(
                IOException("Could not add to queue, likely sending when profile not ready?")
            )
        }
        // Cancelling the coroutine also cancels the Volley request.
        cont.invokeOnCancellation {
            volleyRequest.cancel()
        }
    }

    /**
     * Holds no resources of its own, and dispose leaves dataRequestSender untouched.
     */
    override fun dispose() = Unit
}
