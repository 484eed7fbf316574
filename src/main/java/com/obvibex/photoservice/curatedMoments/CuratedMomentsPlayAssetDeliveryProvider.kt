/*
 * Finds and downloads the curated moments asset pack for the current locale through Play Asset
 * Delivery. The locale mapper supplies a pack name and file name, and getAssetLocation turns them
 * into a file that exists on disk. That lookup backs both the availability checks and
 * fetchPackIfNeeded. When the file is absent, fetchAssetPackForName watches the pack's progress
 * flow, requests a fetch while the pack is not installed, and calls back once it completes. The
 * work runs on the IO dispatcher, and escaping exceptions go to a logging handler.
 */
package com.obvibex.photoservice.curatedMoments

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackException
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.android.play.core.ktx.requestFetch
import com.google.android.play.core.ktx.requestProgressFlow
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CuratedMomentsPlayAssetDeliveryProvider @Inject constructor(
    @ApplicationContext val application: Context,
    private val localeMapper: CuratedMomentsLocaleMapper,
    private val appCenterSdk: AppCenterSdk
) : CuratedMomentsAssetsProvider {

    private val logTag = "CuratedMomentsPlayAssetDeliveryProvider"
    /**
     * Obtained once per provider instance; every location lookup, progress flow and fetch request
     * goes through this manager.
     */
    private val assetPackManager: AssetPackManager = AssetPackManagerFactory.getInstance(application)


    /**
     * Reports exceptions that escape the coroutine launched in fetchPackIfNeeded, so they do not
     * reach the thread's default uncaught-exception handler.
     */
    private val assetDeliveryExceptionHandler = CoroutineExceptionHandler { _, exception ->
        appCenterSdk.logAndTrackError(logTag, "Caught exception in coroutine to obtain curated moments assets", exception)
    }

    /**
     * Nothing here cancels the collection after a COMPLETED state, so onPackAvailable runs once
     * for each COMPLETED state the flow emits.
     */
    private suspend fun fetchAssetPackForName(assetPackName: String, onPackAvailable: () -> Unit) {
        try {
            assetPackManager.requestProgressFlow(listOf(assetPackName))
                .collect { assetPackState ->
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Received new status for asset pack $assetPackState")
                    }
                    // States not listed here, such as pending, downloading or failed, are only
                    // logged above and otherwise ignored.
                    when (assetPackState.status()) {
                        // A pack that is not installed gets a fetch request, and later states from
                        // the same flow report that download.
                        AssetPackStatus.NOT_INSTALLED -> {
                            val sawmill = Sawmill.sawmill
                            if (sawmill.isEnabled) {
                                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Requesting fetch of $assetPackName asset")
                            }
                            // scheduling the real download
                            assetPackManager.requestFetch(listOf(assetPackName))
                        }
                        // At this point the pack's files are on disk, so getAssetLocation can
                        // resolve them for the callback.
                        AssetPackStatus.COMPLETED -> {
                            val sawmill = Sawmill.sawmill
                            if (sawmill.isEnabled) {
                                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Downloading of $assetPackName completed")
                            }
                            onPackAvailable()
                        }
                    }
                }
        } catch (e: AssetPackException) {
            // The exception is tracked and then swallowed, so onPackAvailable is not called on
            // this path.
            appCenterSdk.logAndTrackError(logTag, "Caught exception while trying to obtain assets by asset pack manager", e)
        }
    }
    /**
     * Returns null when the pack has no location, when it has no assets path, or when the
     * localized file is missing from that path. For example, an installed pack without fileName
     * still gives null.
     */
    private fun getAssetLocation(assetPackDetails: CuratedMomentsLocaleMapper.LocalisedAssetPackDetails): File? {
        return assetPackManager.getPackLocation(assetPackDetails.packName)?.assetsPath()?.let {
            (File(it, assetPackDetails.fileName)).takeIf { it.exists() }
        }
    }

    /**
     * Asks the mapper on every call instead of caching the pack details.
     */
    override fun getAssetPackForCurrentLanguage(): File? {
        return getAssetLocation(localeMapper.getCuratedMomentsAssetLocation())
    }

    /**
     * If the asset pack for the new language was before downloaded, we won't re-download it
     */
    override fun fetchPackIfNeeded(onPackAvailable: () -> Unit) {
        // A fresh scope is created for each call and its job is not kept, so the work cannot be
        // cancelled from outside. The callback runs on an IO thread.
        CoroutineScope(Dispatchers.IO).launch(assetDeliveryExceptionHandler) {
            // The mapper is read once, so the existence check and the fetch use the same pack
            // details.
            val curatedMomentsAssetLocation = localeMapper.getCuratedMomentsAssetLocation()
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Checking if asset pack for $curatedMomentsAssetLocation exists")
            }
            // If the localized file is already present, no download is started for it.
            val assetAlreadyExists = getAssetLocation(curatedMomentsAssetLocation) != null
            if (assetAlreadyExists) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Pack for $curatedMomentsAssetLocation found, no need to download")
                }
                onPackAvailable()
            } else {
                // Only the pack name is passed on, so the file name is not checked again after the
                // download completes.
                fetchAssetPackForName(curatedMomentsAssetLocation.packName, onPackAvailable)
            }
        }
    }

    /**
     * True only if the localized file exists now; this check never starts a download.
     */
    override fun isAssetForCurrentLanguageAvailable(): Boolean {
        return getAssetPackForCurrentLanguage() != null
    }
}
