/*
 * Gives the data layer the Google Photos API key; it is read from GooglePhotosApiKey on first
 * access and then cached.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.data.provider.GooglePhotosApiKeyProvider
import com.obvibex.photoservice.utils.GooglePhotosApiKey

import javax.inject.Inject

class GooglePhotosApiKeyProviderImpl @Inject constructor() : GooglePhotosApiKeyProvider {
    override val apiKey by lazy { GooglePhotosApiKey.apiKey }
}
