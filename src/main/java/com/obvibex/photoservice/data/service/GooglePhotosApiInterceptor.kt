/*
 * Rewrites each outgoing request's URL to carry an API key before passing the request on.
 */
package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.data.provider.GooglePhotosApiKeyProvider
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's Google Photos API key to every request as the `key` query parameter.
 */
class GooglePhotosApiInterceptor @Inject constructor(
    private val apiKeyProvider: GooglePhotosApiKeyProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The key is read from the provider on every request and appended after any existing
        // query, e.g. /v1/items?page=2 becomes /v1/items?page=2&key=<api key>.
        val url = request.url.newBuilder()
            .addQueryParameter("key", apiKeyProvider.apiKey)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
