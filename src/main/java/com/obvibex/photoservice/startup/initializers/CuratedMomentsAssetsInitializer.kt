/*
 * Once the curated-moments asset pack has been fetched if needed, starts loading curated-moment
 * stories in the background when image permissions are granted. init hands a callback to the
 * provider, and that callback checks permissions and either launches the load on an IO coroutine
 * or logs why it skipped. init does not wait for that work, so it always reports completion.
 */
package com.obvibex.photoservice.startup.initializers

import android.app.Application

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.LoadCuratedMomentsUseCase
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import com.obvibex.photoservice.startup.Initializer
import com.obvibex.photoservice.util.hasMediaLocationPermission
import com.obvibex.photoservice.util.hasStoragePermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class CuratedMomentsAssetsInitializer(
    private val curatedMomentsAssetsProvider: CuratedMomentsAssetsProvider,
    private val loadCuratedMomentsUseCase: LoadCuratedMomentsUseCase
) : Initializer {
    /**
     * Both storage and media-location permission are required, and missing either one skips the
     * load.
     */
    private fun hasImagePermissions(application: Application): Boolean =
        application.hasStoragePermission()
            && application.hasMediaLocationPermission()

    private fun loadCuratedMomentsStories() {
        // This is a fresh scope tied to no lifecycle, and the launched job is not kept, so this
        // class never cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            val sawmill = Sawmill.sawmill
            // Logging happens only while the logger is enabled, and the logger is read afresh each
            // time.
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "We started curating moments in background")
            }
            // The use case returns a flow. collect drains it and discards its values, and
            // onCompletion logs whether the flow ends normally, fails or is cancelled.
            loadCuratedMomentsUseCase()
                .onCompletion {
                    val completionSawmill = Sawmill.sawmill
                    if (completionSawmill.isEnabled) {
                        completionSawmill.mill(
                            outerClassSimpleName(),
                            LogPriority.DEBUG,
                            "We finished curating moments in background"
                        )
                    }
                }
                .collect()
        }
    }

    override fun init(application: Application): Boolean {
        curatedMomentsAssetsProvider.fetchPackIfNeeded {
            if (hasImagePermissions(application)) {
                loadCuratedMomentsStories()
            } else {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(
                        outerClassSimpleName(),
                        LogPriority.DEBUG,
                        "We don't have required permissions, can't curate moments in background"
                    )
                }
            }
        }
        return true
    }
}
