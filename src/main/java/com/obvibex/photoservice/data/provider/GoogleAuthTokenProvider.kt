/*
 * Supplies auth tokens for an account name, signalling by exception whether the user must sign in
 * again or the failure cannot be recovered.
 */
package com.obvibex.photoservice.data.provider

import com.obvibex.photoservice.domain.model.authentication.AuthExtra
import com.obvibex.photoservice.domain.model.authentication.AuthToken

interface GoogleAuthTokenProvider {
    @Throws(SignInRequiredException::class, UnrecoverableException::class)
    fun provide(accountName: String): AuthToken

    /**
     * Carries the AuthExtra needed to start sign-in, alongside the optional cause.
     */
    data class SignInRequiredException(
        val exception: Exception? = null,
        val authExtra: AuthExtra
    ) : Exception(exception)

    class UnrecoverableException(exception: Exception? = null) : Exception(exception)
}
