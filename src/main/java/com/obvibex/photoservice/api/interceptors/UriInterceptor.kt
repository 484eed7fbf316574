/*
 * Contract for answering a URI locally with a status and JSON body.
 */
package com.obvibex.photoservice.api.interceptors

interface UriInterceptor {
    fun canHandle(uri: String): Boolean
    fun getJsonResponse(uri: String, body: String?): Pair<Int, String?>?
}
