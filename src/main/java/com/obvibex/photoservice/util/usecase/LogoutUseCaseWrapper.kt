/*
 * Performs logout by blocking the calling thread on the suspending logout use case; any value it
 * returns is discarded.
 */
package com.obvibex.photoservice.util.usecase

import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class LogoutUseCaseWrapper @Inject constructor(
    private val logoutUseCase: LogoutUseCase,
) {

    operator fun invoke() {
        runBlocking { logoutUseCase(None) }
    }
}
