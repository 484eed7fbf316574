/*
 * Supplies the curated-moments asset pack for the current language and fetches it when it is
 * missing.
 */
package com.obvibex.photoservice.providers

import java.io.File

interface CuratedMomentsAssetsProvider {
    fun getAssetPackForCurrentLanguage(): File?
    fun isAssetForCurrentLanguageAvailable(): Boolean
    fun fetchPackIfNeeded(onPackAvailable: () -> Unit = {})
}
