/*
 * Carries an optional album id, a project and usage counts per imported image.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.model.MetaProject

data class MoveToGooglePhotosAlbum(
    val albumId: String?,
    val metaProject: MetaProject,
    private val importedImageIdsWithUsedCounter: Map<String, Int>
) {

    /**
     * Turns each map entry into an ImageUsageCount of image id and count, following the map's
     * iteration order.
     */
    fun getImageUsage(): List<ImageUsageCount> {
        return importedImageIdsWithUsedCounter
            .toList()
            .map { ImageUsageCount(it.first, it.second) }
    }
}
