/*
 * Handles the result of storing an inserted image entry. When an id arrives, it files the entry
 * under its page, updates the image, republishes project images and rechecks resolution.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.model.DoublePageImageEntry
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig

import io.reactivex.Completable

/**
 *  Callback storing an inserted image entry on its page,
 *  used in [BookEditorViewModel.insertImageCentered]
 */
internal class ImageInsertCallback(
    private val viewModel: BookEditorViewModel,
    private val imageEntry: DoublePageImageEntry,
    private val pageIdAtPosition: Int,
    private val imageConfig: ImageConfig,
    private val image: Image
) : (Long?, Throwable?) -> Unit {

    override fun invoke(id: Long?, error: Throwable?) {
        if (id != null) {
            imageEntry.id = id
            // Creates the page's list only when it is missing. If the stored list is not mutable,
            // the cast yields null and the entry is not added.
            viewModel.imageEntries.putIfAbsent(pageIdAtPosition, mutableListOf())
            (viewModel.imageEntries[pageIdAtPosition] as? MutableList<DoublePageImageEntry>)
                ?.add(imageEntry)
            viewModel.updateImage(imageConfig, image)
            viewModel.publishAllProjectImages()
            viewModel.checkLowResolution()
            Completable.complete()
        }
        // Runs separately from the id branch, so an error is logged even when an id also arrived.
        error?.let { viewModel.appLogger.logError(viewModel.tagName, null, it) }
    }

}
