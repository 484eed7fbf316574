/*
 * Applies selection toggles from the picker to `GooglePhotosSelectionStore` and reports each
 * change to an optional listener. `itemSelected` dispatches to header or image handling. Both
 * paths update the store and then call `selectionChanged`, which builds a `SelectionUpdate` from
 * all selected keys, the images added or removed as thumbnail items, and an all-selected flag.
 * Image toggles also remove or re-add the owning header so that it stays selected only while all
 * its images are. `setupSavedState` and `initSelectedImages` prepare the store before toggles
 * arrive.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import androidx.lifecycle.SavedStateHandle
import com.obvibex.photoservice.imagepicker.model.GooglePhotosThumbnailItem
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionTracker.SelectionUpdate.ImageDiff
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

/**
 *
 * following rule is used for handling selections:
 * if all images that are part of the header are selected, the header is also selected
 *
 */
@ActivityRetainedScoped
class GooglePhotosSelectionTracker @Inject constructor(
    private val store: GooglePhotosSelectionStore,
) {

    /**
     * While this is null, changes still reach the store but no update is emitted.
     */
    private var onSelectionChangedListener: ((SelectionUpdate) -> Unit)? = null

    private fun addHeaderSelectionIfNeeded(
        image: GooglePhotoListItem.Image,
        items: List<GooglePhotoListItem>
    ) {
        // An image belongs to a header group when its `creation` equals the clicked image's
        // `creation`.
        val imagesInHeader = items
            .filterIsInstance<GooglePhotoListItem.Image>()
            .filter { it.creation == image.creation }

        // `first` throws NoSuchElementException if no header in `items` claims the image.
        items
            .filterIsInstance<GooglePhotoListItem.Header>()
            .first { it.headerFor(image) }
            .apply {
                // After a deselect this check fails, so the header is not re-added.
                if (store.containsAll(imagesInHeader)) {
                    store.storeSelection(this)
                }
            }
    }

    /**
     * Toggles a header. Group images are those whose `creation` equals `header.label`.
     */
    private fun headerSelected(header: GooglePhotoListItem.Header, items: List<GooglePhotoListItem>) {
        val allImages = items.filterIsInstance<GooglePhotoListItem.Image>()
        val imagesInHeader = allImages
            .filter { it.creation == header.label }

        val imagesToAdd = mutableListOf<GooglePhotoListItem.Image>()
        val imagesToRemove = mutableListOf<GooglePhotoListItem.Image>()
        // Deselecting keeps images with `usage.used` selected. For example, with 3 images of which
        // 2 are selected and one of those is used, only 1 is removed and reported.
        if (store.contains(header)) {
            val imagesToRemoveFromHeader = imagesInHeader.filter {
                store.contains(it) && !it.usage.used
            }
            imagesToRemove.addAll(imagesToRemoveFromHeader)
            store.removeSelection(header)
            imagesToRemoveFromHeader.forEach {
                store.removeSelection(it)
            }
        } else {
            // Only images not yet selected go into the diff, so it lists real changes.
            val imagesToSelectFromHeader = imagesInHeader.filter {
                !store.contains(it)
            }
            imagesToAdd.addAll(imagesToSelectFromHeader)
            store.storeSelection(header)
            imagesToSelectFromHeader.forEach {
                store.storeSelection(it)
            }
        }
        selectionChanged(allImages, ImageDiff.from(imagesToAdd, imagesToRemove))
    }

    /**
     * Toggles one image, then repairs its header's state.
     */
    private fun imageSelected(image: GooglePhotoListItem.Image, items: List<GooglePhotoListItem>) {
        val imagesToAdd = mutableListOf<GooglePhotoListItem.Image>()
        val imagesToRemove = mutableListOf<GooglePhotoListItem.Image>()
        val allImages = items.filterIsInstance<GooglePhotoListItem.Image>()

        if (store.contains(image)) {
            store.removeSelection(image)
            imagesToRemove.add(image)
        } else {
            store.storeSelection(image)
            imagesToAdd.add(image)
        }
        // Removal must run before addition: the header is cleared first, then re-added only if
        // every image in the group is now selected. For example, with 2 images of which 1 is
        // selected, selecting the other leaves the header set.
        removeHeaderSelectionIfNeeded(image, items)
        addHeaderSelectionIfNeeded(image, items)

        selectionChanged(allImages, ImageDiff.from(imagesToAdd, imagesToRemove))
    }

    /**
     * Only headers that are currently selected are checked; if none of them claims the image,
     * nothing happens.
     */
    private fun removeHeaderSelectionIfNeeded(image: GooglePhotoListItem.Image, items: List<GooglePhotoListItem>) {
        val selectedHeaders = store.selectedHeaders()
        items
            .filterIsInstance<GooglePhotoListItem.Header>()
            .filter { selectedHeaders.contains(it.key) }
            .firstOrNull { it.headerFor(image) }
            ?.let {
                store.removeSelection(it)
            }
    }

    private fun selectionChanged(
        allImages: List<GooglePhotoListItem.Image>,
        imageDiff: ImageDiff
    ) {
        // This counts every selected image key in the store, including imported ones, and compares
        // it with the number of images in `items`.
        val imageCount = store.selectedImages().size
        val allSelected = imageCount == allImages.size

        onSelectionChangedListener?.invoke(
            SelectionUpdate(
                store.selectedItemsKeys(), imageDiff, allSelected
            )
        )
    }

    /**
     * Items that are neither `Image` nor `Header` are ignored and emit no update.
     */
    fun itemSelected(selected: GooglePhotoListItem, items: List<GooglePhotoListItem>) {
        if (selected is GooglePhotoListItem.Image) {
            imageSelected(selected, items)
        } else if (selected is GooglePhotoListItem.Header) {
            headerSelected(selected, items)
        }
    }

    /**
     * Reads the current keys without changing anything; `allSelected` takes its default of false.
     */
    fun peekSelection() = SelectionUpdate(
        keys = store.selectedItemsKeys(),
        imageDiff = null
    )

    fun initSelectedImages(selectedImages: List<GooglePhotoListItem.Key>) {
        store.setupImportedImagesKeys(selectedImages)
    }

    fun removeOnSelectionChangeListener() {
        onSelectionChangedListener = null
    }

    fun setOnSelectionChangeListener(onSelectionChangedListener: (SelectionUpdate) -> Unit) {
        this.onSelectionChangedListener = onSelectionChangedListener
    }

    fun setupSavedState(savedStateHandle: SavedStateHandle) {
        store.setupSavedState(savedStateHandle)
    }

    data class SelectionUpdate(
        val keys: List<GooglePhotoListItem.Key>,
        val imageDiff: ImageDiff?,
        val allSelected: Boolean = false,
    ) {

        /**
         * Lists the images a single toggle added and removed, converted to
         * `GooglePhotosThumbnailItem` for consumers.
         */
        data class ImageDiff(
            val add: List<GooglePhotosThumbnailItem>,
            val remove: List<GooglePhotosThumbnailItem>,
        ) {

            companion object {
                fun from(
                    add: List<GooglePhotoListItem.Image>,
                    remove: List<GooglePhotoListItem.Image>,
                ) = ImageDiff(
                    add.map { it.toGooglePhotosThumbnailItem() },
                    remove.map { it.toGooglePhotosThumbnailItem() }
                )

                private fun GooglePhotoListItem.Image.toGooglePhotosThumbnailItem() =
                    GooglePhotosThumbnailItem(id, url, timestamp, id)
            }
        }
    }
}
