/*
 * Base activity for overview screens that loads a project by the id in its intent and sends
 * tracking events about it. onCreate must run before anything else: it reads ARG_PROJECT_ID, loads
 * the Project and its product id, and takes the AppTracker and ProductCatalogProvider from the
 * injector, which every tracking method then uses. All events are tagged with the runtime class's
 * simple name. Warning tracking folds EditorWarnings into three categories and sends them as
 * parallel semicolon-separated key and value strings.
 */
package com.obvibex.libs.core.controller.activity

import android.os.Bundle
import com.obvibex.libs.core.R
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.libs.core.model.themeeditor.EditorWarning
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.TrackStatus
import com.obvibex.photoservice.tracking.events.AlertTrackingEvent
import com.obvibex.photoservice.tracking.events.SimpleAddToCartEvent

abstract class BaseOverviewActivity : AObvibexActivity() {

    companion object {
        const val ARG_PROJECT_ID = "projectId"
    }

    @JvmField
    var projectId: Long = 0
    @JvmField
    var productId: Int = 0
    @JvmField
    var tagName = ""

    lateinit var appTracker: AppTracker
    lateinit var project: Project

    private lateinit var productCatalogProvider: ProductCatalogProvider

    /**
     * Falls back to the product id as text when the catalog has no editor tracking id for it.
     */
    private val editorTrackingId: String
        get() = productCatalogProvider.getEditorTrackingId(productId.toLong())
            ?: productId.toString()

    /**
     * Sums warnings per category and appends only the non-zero ones in fixed order; for example
     * dropZone 2, imageQualityHintWarning 1 and imageQualityHintError 3 give keys
     * "emptyPhoto;resolution" and values "2;4".
     */
    private fun populateWarningCounts(
        warningsList: ArrayList<EditorWarning>,
        warningsKeys: StringBuilder,
        warningsValues: StringBuilder
    ) {
        var isFirst = true
        var emptyPhotoCount = 0
        var textTooLongCount = 0
        var lowResolutionCount = 0

        for (editorWarning in warningsList) {
            // Warnings with any other resource id are ignored; warnings and errors about image
            // quality share one resolution count.
            when (editorWarning.stringResourceId) {
                R.string.IFIValidationResultViewController_dropZone -> emptyPhotoCount += editorWarning.count
                R.string.IfoTextOverflow -> textTooLongCount += editorWarning.count
                R.string.imageQualityHintWarning -> lowResolutionCount += editorWarning.count
                R.string.imageQualityHintError -> lowResolutionCount += editorWarning.count
            }
        }

        if (emptyPhotoCount > 0) {
            warningsKeys.append("emptyPhoto")
            warningsValues.append(emptyPhotoCount)
            isFirst = false
        }

        if (textTooLongCount > 0) {
            // A separator is written only between entries, never before the first or after the
            // last.
            if (!isFirst) {
                warningsKeys.append(";")
                warningsValues.append(";")
            }
            warningsKeys.append("textTooLong")
            warningsValues.append(textTooLongCount)
            isFirst = false
        }

        if (lowResolutionCount > 0) {
            if (!isFirst) {
                warningsKeys.append(";")
                warningsValues.append(";")
            }
            warningsKeys.append("resolution")
            warningsValues.append(lowResolutionCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set to the concrete subclass name, which becomes the tag of every tracking call.
        tagName = javaClass.simpleName
        projectId = intent.getLongExtra(ARG_PROJECT_ID, -1)

        // -1 is the default for a missing extra, so an activity started without a project id fails
        // here rather than loading nothing.
        if (projectId == -1L) {
            throw IllegalStateException("Project Id was not set")
        }

        project = daoSession.projectDao.load(projectId)
        // The catalog product id is narrowed to Int and used in all events and the screen title.
        productId = project.product.ifoProductId.toInt()

        appTracker = injector.appTracker
        productCatalogProvider = injector.productCatalogProvider
    }

    fun trackAddToCartEvent() {
        val event = SimpleAddToCartEvent(
            "AddToCart",
            productId.toString(),
            "add"
        )
        appTracker.trackEvent(tagName, event)
    }

    fun trackAlertWarningsEvent(warningsList: ArrayList<EditorWarning>) {
        val warningsKeys = StringBuilder()
        val warningsValues = StringBuilder()
        populateWarningCounts(warningsList, warningsKeys, warningsValues)

        // Read once so the catalog lookup runs a single time per event.
        val editorTrackingId = this.editorTrackingId
        val event = AlertTrackingEvent(
            "Editor Alert",
            editorTrackingId,
            null,
            warningsKeys.toString(),
            warningsValues.toString(),
            "1"
        )
        appTracker.trackEvent(tagName, event)
    }

    fun trackEditScreen(productName: String) {
        val editorTrackingId = this.editorTrackingId
        val tagName = this.tagName
        // For a product "Poster" with id 42 this gives "Editor - Poster (42)".
        val projectName = "Editor - $productName ($productId)"
        val trackScreenInfo = TrackScreenInfo(
            projectName,
            editorTrackingId,
            "",
            TrackScreen.EDIT,
            TrackStatus.EDIT
        )
        appTracker.trackScreen(tagName, trackScreenInfo)
    }
}
