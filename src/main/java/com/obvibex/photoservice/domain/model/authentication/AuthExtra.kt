package com.obvibex.photoservice.domain.model.authentication

/**
 * Sealed, so implementations must sit in this package and module, and a `when` over it can be
 * exhaustive.
 */
sealed interface AuthExtra
