/*
 * OkHttp authenticator that answers an authentication challenge by fetching a fresh token for the
 * last used account and replaying the request with it. A second challenge on an already retried
 * request, or a failure to get an account or token, logs the account out and returns null so
 * OkHttp gives up. The suspending provider and data source calls are bridged with runBlocking, so
 * they block the OkHttp thread.
 */
package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import com.obvibex.photoservice.domain.provider.AccountProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class GooglePhotosAuthenticator @Inject constructor(
    private val accountProvider: AccountProvider,
    private val tokenDataSource: AuthTokenDataSource
) : Authenticator {

    @Throws(InterruptedException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // A non-null priorResponse means this request already went through one authentication
        // round, so retrying again could loop.
        val isRetry = isRetry(response)
        return if (!isRetry) {
            val authToken = getNewToken()
            if (authToken != null) {
                response.request.newBuilder()
                    .addAuthorizationHeader(authToken)
                    .build()
            } else {
                logout()
                null
            }
        } else {
            logout()
            null
        }
    }

    @Throws(InterruptedException::class)
    private fun getNewToken(): AuthToken? =
        runBlocking {
            // Without a successful last-used account the block ends with null, which leads
            // authenticate to log out.
            val accountName = getLoggedInAccountName() ?: return@runBlocking null
            when (val result = tokenDataSource.requestNewAuthToken(accountName)) {
                is AuthTokenDataSource.Result.Success -> result.token
                else -> null
            }
        }

    private fun isRetry(response: Response): Boolean =
        response.priorResponse != null

    @Throws(InterruptedException::class)
    private fun logout() {
        runBlocking {
            accountProvider.logout()
        }
    }

    private suspend fun getLoggedInAccountName(): AccountName? {
        val accountResult = accountProvider.getLastUsedAccount()
        return if (accountResult is AccountProvider.Result.Success) {
            accountResult.account.name
        } else {
            null
        }
    }
}
