/*
 * Exposes the current auth token, which may be null, and a suspending request for a new token for
 * one account.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthExtra
import com.obvibex.photoservice.domain.model.authentication.AuthToken

interface AuthTokenDataSource {
    val authToken: AuthToken?

    sealed class Result {
        data class Success(val token: AuthToken) : Result()
        // Carries extra sign-in data in place of a token.
        data class SignInRequired(val extra: AuthExtra) : Result()
        object Failure : Result()
    }

    suspend fun requestNewAuthToken(accountName: AccountName): Result
}
