/*
 * Supplies Google auth tokens. The cached token is read from the store on each access. A fresh
 * token is requested from the provider on the injected dispatcher, stored, and returned. The two
 * known provider errors become result values instead of exceptions: sign-in-required passes its
 * extra data back to the caller, and unrecoverable is logged at debug level and reported as
 * Failure.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore
import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoogleAuthTokenDataSourceImpl @Inject constructor(
    private val tokenProvider: GoogleAuthTokenProvider,
    private val tokenStore: GoogleAuthTokenStore,
    private val dispatcher: CoroutineDispatcher
) : AuthTokenDataSource {

    /**
     * Recomputed from the store on every read, and null when the store holds no token.
     */
    override val authToken: AuthToken? get() = tokenStore.get()?.let(::AuthToken)

    override suspend fun requestNewAuthToken(accountName: AccountName): AuthTokenDataSource.Result {
        return withContext(dispatcher) {
            try {
                val token = tokenProvider.provide(accountName.value)
                // Storing happens before Success is returned, so authToken reflects the new token
                // afterwards. Exceptions other than the two caught below, including any thrown
                // here, propagate to the caller.
                tokenStore.store(token.token)
                return@withContext AuthTokenDataSource.Result.Success(token)
            } catch (e: GoogleAuthTokenProvider.SignInRequiredException) {
                return@withContext AuthTokenDataSource.Result.SignInRequired(e.authExtra)
            } catch (e: GoogleAuthTokenProvider.UnrecoverableException) {
                val priority = LogPriority.DEBUG
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), priority, e.asLog("Google auth failed"))
                }
                return@withContext AuthTokenDataSource.Result.Failure
            }
        }
    }
}
