/*
 * Builds the sheet state from a full image list and a filter. Both public entry points go through
 * one private reduce, so allImages, filteredImages, activeFilter and the two empty-result flags
 * are always recomputed together.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import javax.inject.Inject

internal class ImagesBottomSheetReducer @Inject constructor() {

    private fun filterImages(
        images: List<ProjectImageItem>,
        filter: ImageListFilter
    ) = when (filter) {
        ImageListFilter.SHOW_ALL_IMAGES ->
            images

        ImageListFilter.SHOW_UNUSED_IMAGES ->
            images.filter { it.usageCount == 0 }

        ImageListFilter.SHOW_USED_IMAGES ->
            images.filter { it.usageCount > 0 }
    }

    private fun reduce(
        state: ImagesBottomSheetState,
        images: List<ProjectImageItem>,
        filter: ImageListFilter
    ): ImagesBottomSheetState {
        val filteredImages = filterImages(images, filter)

        // Each flag belongs to its own filter, so SHOW_ALL_IMAGES with an empty list shows neither
        // message.
        return state.copy(
            allImages = images,
            filteredImages = filteredImages,
            activeFilter = filter,
            isNoUsedImagesMessageVisible =
                filter == ImageListFilter.SHOW_USED_IMAGES && filteredImages.isEmpty(),
            isNoUnusedImagesMessageVisible =
                filter == ImageListFilter.SHOW_UNUSED_IMAGES && filteredImages.isEmpty()
        )
    }

    /**
     * Reapplies a filter to the stored full list; e.g. SHOW_USED_IMAGES over usage counts 0 and 0
     * gives an empty filteredImages and sets the used-images message.
     */
    fun reduceFilter(
        state: ImagesBottomSheetState,
        filter: ImageListFilter
    ): ImagesBottomSheetState = reduce(
        state = state,
        images = state.allImages,
        filter = filter
    )

    /**
     * Swaps in the new list but keeps the current filter.
     */
    fun reduceImages(
        state: ImagesBottomSheetState,
        images: List<ProjectImageItem>
    ): ImagesBottomSheetState = reduce(
        state = state,
        images = images,
        filter = state.activeFilter
    )
}
