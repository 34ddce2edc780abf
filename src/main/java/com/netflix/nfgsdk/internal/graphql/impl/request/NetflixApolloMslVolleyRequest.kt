/*
 * Adapts an Apollo HttpRequest into an MSL-backed Volley request and routes the outcome back
 * through a Callback. The constructor copies the Apollo headers into the Volley headers, and a
 * marker header decides whether user tokens are required. The body is read from the Apollo request
 * on demand. Success and failure both go to the callback, so a null callback makes either path
 * throw.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.android.volley.AuthFailureError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.NetworkRequestType
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

/**
 * A volley request backed by the apollo http request.
 *
 * Users need to implement the callbacks to handle the response.
 *
 * @property request The http request to be used by the volley request.
 */
internal class NetflixApolloMslVolleyRequest @Throws(AuthFailureError::class) constructor(
  private val request: HttpRequest,
  private val callback: Callback?
) : GraphQLMSLVolleyRequest() {

  /**
   * Only a header value equal to "true", ignoring case, sets this; a missing header or any other
   * value gives false.
   */
  private val userTokensRequested = request.headers.find {
    it.name == MSL_USER_TOKENS_HEADER_KEY
  }?.value.toBoolean()

  init {
    // Every Apollo header, including the user-token marker, is forwarded to the Volley request; a
    // repeated name keeps the last value.
    request.headers.forEach { getHeaders().put(it.name, it.value) }
  }

  override fun getRequestType(): Any {
    return NetworkRequestType.BROWSE
  }

  /**
   * The callback always receives status 200 and the original request headers, with the response
   * string wrapped as a readable source; requireNotNull throws IllegalArgumentException when no
   * callback was given.
   */
  override fun parseResponse(response: String): Any {
    Log.v(LOG_TAG, "GraphQLResponse: $response")
    requireNotNull(callback).onResponse(
      HttpURLConnection.HTTP_OK,
      request.headers,
      response.toResponseBody().source()
    )
    return response
  }

  /**
   * Wraps the status code and message in an IOException so the callback sees a single failure
   * type; a null message is replaced with text that includes the code.
   */
  override fun onFailure(status: Status) {
    requireNotNull(callback).onFailure(
      IOException(
        StatusCodeError(
          status.getStatusCode(),
          status.getMessage()
            ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.getStatusCode()}"
        )
      )
    )
  }

  override fun requiresUserTokens(): Boolean {
    return userTokensRequested
  }

  override fun cleanUp() {
    // do nothing ...
  }

  /**
   * Round-trips the body through JSONObject, so a body that is not a JSON object throws
   * JSONException here.
   */
  override fun getRequestJson(): String {
    val json = JSONObject(getRequestBody())
    return json.toString()
  }

  override fun getRequestName(): String {
    return "nf_NetflixApolloMslVolleyRequest"
  }

  /**
   * Serializes the Apollo body into an okio Buffer and decodes it as UTF-8; a request without a
   * body throws IllegalStateException instead of returning null.
   */
  override fun getRequestBody(): String? {
    val body =
      request.body ?: throw IllegalStateException("request.body() was null in NetflixApolloVolleyWebClientRequest")
    val buffer = Buffer()
    body.writeTo(buffer)
    val request = buffer.readUtf8()
    Log.v(LOG_TAG, "Request body: $request")
    return request
  }

  /**
   * Implemented by the caller that builds this request; exactly one of these methods is called per
   * response or failure.
   */
  interface Callback {
    fun onFailure(exception: IOException)
    fun onResponse(statusCode: Int, headers: List<HttpHeader>, source: BufferedSource?)
  }

  companion object {
    private const val LOG_TAG = "nf_volley_apolloMslVolleyRequest"
    private const val MSL_USER_TOKENS_HEADER_KEY = "X-Netflix-Internal-Request-User-Tokens"
  }
}
