/*
 * Requests a fresh auth token for an account email from AuthTokenDataSource and turns the
 * data-source result into this use case's own Result. invoke wraps the email in AccountName
 * through getToken. It then maps Success to the token, SignInRequired to its extra, and Failure to
 * the single Error object, which drops any failure detail.
 */
package com.obvibex.photoservice.domain.usecase.authentication

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthExtra
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class AuthenticateGoogleUseCase @Inject constructor(
    private val authTokenDataSource: AuthTokenDataSource
) : SuspendingUseCase<AuthenticateGoogleUseCase.Params, AuthenticateGoogleUseCase.Result> {

    override suspend fun invoke(params: Params): Result {
        // The when has no else branch, so the compiler requires these three data-source result
        // types to cover every case.
        return when (val result = getToken(params.accountEmail)) {
            is AuthTokenDataSource.Result.Success -> Result.Success(result.token)
            is AuthTokenDataSource.Result.SignInRequired -> Result.SignInRequired(result.extra)
            is AuthTokenDataSource.Result.Failure -> Result.Error
        }
    }

    private suspend fun getToken(accountEmail: String): AuthTokenDataSource.Result {
        return authTokenDataSource.requestNewAuthToken(AccountName(accountEmail))
    }

    data class Params(val accountEmail: String)

    sealed class Result {
        data class Success(val token: AuthToken) : Result()
        data class SignInRequired(val extra: AuthExtra) : Result()
        object Error : Result()
    }
}
