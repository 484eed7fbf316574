/*
 * Keeps the latest stored auth token in memory only; get returns null until store is first called.
 */
package com.obvibex.photoservice.data.store

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoogleAuthTokenStore @Inject constructor() {
    private var authToken: String? = null

    fun get(): String? = authToken

    fun store(authToken: String) {
        this.authToken = authToken
    }
}
