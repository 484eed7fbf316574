package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore
import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoogleAuthTokenDataSourceImpl @Inject constructor(
    private val tokenProvider: GoogleAuthTokenProvider,
    private val tokenStore: GoogleAuthTokenStore,
    private val dispatcher: CoroutineDispatcher
) : AuthTokenDataSource {

    /**
     * Reads only the stored token without contacting the provider, so the result may be null or
     * stale.
     */
    override fun getAuthToken(): String? = tokenStore.get()

    override suspend fun requestNewAuthToken(accountName: String): AuthTokenDataSource.Result {
        // The provider call and store write run on the injected dispatcher, not on the caller's
        // context.
        return withContext(dispatcher) {
            try {
                val token = tokenProvider.provide(accountName)
                // Stored only after the provider succeeds, so a failed request leaves any previous
                // token in place.
                tokenStore.store(token)
                return@withContext AuthTokenDataSource.Result.Success(token)
            } catch (e: GoogleAuthTokenProvider.SignInRequiredException) {
                // authExtra from the provider is passed on to the caller unchanged.
                return@withContext AuthTokenDataSource.Result.SignInRequired(e.authExtra)
            } catch (e: GoogleAuthTokenProvider.UnrecoverableException) {
                val priority = LogPriority.DEBUG
                val sawmill = Sawmill.sawmill
                // The log entry is built only when logging is enabled; the caller gets Failure
                // without the cause.
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), priority, e.asLog("Google auth failed"))
                }
                return@withContext AuthTokenDataSource.Result.Failure
            }
        }
    }
}
