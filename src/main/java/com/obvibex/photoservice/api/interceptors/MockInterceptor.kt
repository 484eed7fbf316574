/*
 * In dev mode, lets registered UriInterceptor instances replace a response's status and body with
 * canned JSON; otherwise requests pass through untouched. Every interceptor is asked about each
 * URL in registration order, and the real request is still sent before its response is rewritten.
 */
package com.obvibex.photoservice.api.interceptors

import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.api.headers.HttpHeader
import com.obvibex.photoservice.extensions.okhttp.request.toBodyString
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockInterceptor(
    private val buildFlags: BuildFlags,
    vararg uriInterceptors: UriInterceptor
) : Interceptor {

    private val interceptors: List<UriInterceptor> = uriInterceptors.toList()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Outside dev mode no interceptor is consulted.
        if (!buildFlags.isDevModeEnabled) {
            return chain.proceed(originalRequest)
        }
        val url = originalRequest.url.toUri().toString()
        var statusCode = 200
        var body = ""
        interceptors.forEach { interceptor ->
            if (interceptor.canHandle(url)) {
                val bodyString = originalRequest.toBodyString()
                // A null result skips this interceptor; a later match overwrites code and body, so
                // the last matching interceptor wins.
                val (code, json) = interceptor.getJsonResponse(url, bodyString) ?: return@forEach
                statusCode = code
                body = json.orEmpty()
            }
        }
        // A blank body, including a null json, means no mock applies, even if a status code was
        // set.
        if (body.isNotBlank()) {
            val responseBody = body.encodeToByteArray()
                .toResponseBody(contentType = HttpHeader.MediaType.json)
            // Accept and Content-Type are removed before being added, so each holds a single JSON
            // value; the message is cleared.
            return chain.proceed(originalRequest).newBuilder()
                .code(statusCode)
                .body(responseBody)
                .message("")
                .removeHeader(HttpHeader.Name.ACCEPT)
                .removeHeader(HttpHeader.Name.CONTENT_TYPE)
                .addHeader(HttpHeader.Name.ACCEPT, HttpHeader.Value.APPLICATION_JSON)
                .addHeader(HttpHeader.Name.CONTENT_TYPE, HttpHeader.Value.APPLICATION_JSON)
                .build()
        }
        // Reached when no interceptor produced a non-blank body.
        return chain.proceed(originalRequest)
    }
}
