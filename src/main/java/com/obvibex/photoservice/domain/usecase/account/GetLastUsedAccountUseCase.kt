/*
 * Fetches the last used account from the injected AccountProvider and maps each provider result
 * onto this use case's own sealed Result, so callers never handle provider types.
 */
package com.obvibex.photoservice.domain.usecase.account

import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

/**
 * User interactor which requests the last used [Account].
 */
class GetLastUsedAccountUseCase @Inject constructor(
    private val accountProvider: AccountProvider
) : SuspendingUseCase<None, GetLastUsedAccountUseCase.Result> {

    override suspend fun invoke(params: None): Result {
        // The when must cover all three provider results to compile; an error's message, possibly
        // null, is copied into Error unchanged.
        return when (val result = accountProvider.getLastUsedAccount()) {
            is AccountProvider.Result.Success -> Result.Success(result.account)
            is AccountProvider.Result.NoAccount -> Result.NoAccount
            is AccountProvider.Result.Error -> Result.Error(message = result.message)
        }
    }

    sealed class Result {
        data class Success(val account: Account) : Result()
        object NoAccount : Result()
        /**
         * The message defaults to null, so Error() is valid when no detail is available.
         */
        data class Error(val message: String? = null) : Result()
    }
}
