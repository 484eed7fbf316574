/*
 * Fallback provider that never returns an asset file, never fetches, and never calls the callback.
 */
package com.obvibex.photoservice.curatedMoments

import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import java.io.File

class CuratedMomentsProviderWithoutGooglePlayServices: CuratedMomentsAssetsProvider {
    override fun getAssetPackForCurrentLanguage(): File? = null
    override fun fetchPackIfNeeded(onPackAvailable: () -> Unit) {
        // nothing by default.
    }
    override fun isAssetForCurrentLanguageAvailable() = false

}
