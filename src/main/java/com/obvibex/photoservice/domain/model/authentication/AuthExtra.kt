package com.obvibex.photoservice.domain.model.authentication

/**
 * What a sign-in step needs, supplied by the token provider (for example the intent that lets the
 * user grant access).
 */
interface AuthExtra
