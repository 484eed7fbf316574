/*
 * Contract for fetching the last used account and logging out. Lookups report success, no account,
 * or an error with an optional message.
 */
package com.obvibex.photoservice.domain.provider

import com.obvibex.photoservice.domain.model.Account

interface AccountProvider {
    suspend fun getLastUsedAccount(): Result

    suspend fun logout()

    sealed class Result {
        data class Success(
            val account: Account
        ): Result()

        object NoAccount: Result()

        data class Error(
            val message: String? = null
        ): Result()
    }
}
