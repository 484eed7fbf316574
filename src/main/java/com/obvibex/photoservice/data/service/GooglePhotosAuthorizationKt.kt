/*
 * Adds a bearer Authorization header when a token is given, leaving the builder unchanged for
 * null.
 */
@file:JvmName("GooglePhotosAuthorizationKt")

package com.obvibex.photoservice.data.service

import com.obvibex.photoservice.domain.model.authentication.AuthToken
import okhttp3.Request

internal fun Request.Builder.addAuthorizationHeader(authToken: AuthToken?) = apply {
    if (authToken != null) addHeader("Authorization", "Bearer ${authToken.token}")
}
