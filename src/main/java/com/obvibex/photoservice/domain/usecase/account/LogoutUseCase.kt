/*
 * Logs out through the injected AccountProvider as a suspending use case that takes and returns
 * None.
 */
package com.obvibex.photoservice.domain.usecase.account

import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

/**
 * User interactor which logs out the current user.
 */
class LogoutUseCase @Inject constructor(
    private val accountProvider: AccountProvider
) : SuspendingUseCase<None, None> {

    override suspend fun invoke(params: None): None {
        // Any exception thrown by logout reaches the caller; None is returned only after logout
        // completes.
        accountProvider.logout()
        return None
    }
}
