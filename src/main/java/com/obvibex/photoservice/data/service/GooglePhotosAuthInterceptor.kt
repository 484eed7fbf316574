/*
 * Attaches an authorization header built from the token source to each request before sending it.
 */
package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored Google auth token as a bearer token with every request; without a token the
 * request goes out as it is, and [GooglePhotosAuthenticator] fetches one on the 401 answer.
 */
class GooglePhotosAuthInterceptor @Inject constructor(
    private val authTokenDataSource: AuthTokenDataSource
) : Interceptor {

    /**
     * The token is read on every call, so a token stored after a refresh applies to the next
     * request; a modified copy of the request is sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addAuthorizationHeader(authTokenDataSource.authToken)
                .build()
        )
}
