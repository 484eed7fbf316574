/*
 * Events for the images bottom sheet: either a filter the user picked, or a newly loaded list of
 * project images.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

sealed class ImagesBottomSheetAction {
    data class FilterSelected(
        val filter: ImageListFilter
    ) : ImagesBottomSheetAction()

    data class ImagesLoaded(
        val images: List<ProjectImageItem>
    ) : ImagesBottomSheetAction()
}
