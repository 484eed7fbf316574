/*
 * Exposes the API key used for Google Photos requests.
 */
package com.obvibex.photoservice.data.provider

interface GooglePhotosApiKeyProvider {
    val apiKey: String
}
