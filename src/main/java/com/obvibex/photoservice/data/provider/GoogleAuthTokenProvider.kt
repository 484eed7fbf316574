package com.obvibex.photoservice.data.provider

import com.obvibex.photoservice.domain.model.authentication.AuthExtra

interface GoogleAuthTokenProvider {
    /**
     * These exceptions are declared for Java callers, and Kotlin callers are not forced to catch
     * them.
     */
    @Throws(SignInRequiredException::class, UnrecoverableException::class)
    fun provide_BK11Kmk(accountName: String): String

    data class SignInRequiredException(
        val exception: Exception? = null,
        val authExtra: AuthExtra
    ) : Exception(exception)

    class UnrecoverableException(exception: Exception? = null) : Exception(exception)
}
