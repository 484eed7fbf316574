/*
 * Wraps a token string in a value class so it is typed apart from plain strings.
 */
package com.obvibex.photoservice.domain.model.authentication

@JvmInline
value class AuthToken(val token: String)
