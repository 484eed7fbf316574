/*
 * Sheet snapshot rebuilt by the reducer; defaults mean no images, SHOW_ALL_IMAGES, and both
 * empty-result messages hidden.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

internal data class ImagesBottomSheetState(
    val allImages: List<ProjectImageItem> = emptyList(),
    val filteredImages: List<ProjectImageItem> = emptyList(),
    val activeFilter: ImageListFilter = ImageListFilter.SHOW_ALL_IMAGES,
    val isNoUsedImagesMessageVisible: Boolean = false,
    val isNoUnusedImagesMessageVisible: Boolean = false
)
