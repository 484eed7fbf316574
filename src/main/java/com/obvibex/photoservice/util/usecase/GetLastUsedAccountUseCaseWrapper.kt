/*
 * Runs the suspending last-used-account lookup on the caller's thread and hands back its Result
 * unchanged, so callers inspect success or failure themselves.
 */
package com.obvibex.photoservice.util.usecase

import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class GetLastUsedAccountUseCaseWrapper @Inject constructor(
    private val getLastUsedAccountUseCase: GetLastUsedAccountUseCase,
) {

    operator fun invoke(): GetLastUsedAccountUseCase.Result {
        return runBlocking { getLastUsedAccountUseCase(None) }
    }
}
