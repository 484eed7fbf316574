/*
 * Concatenates local and Google Photos images into a new list and sorts it.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.model.Image

object MergeImagesFunction : Function2<List<Image>, List<Image>, ArrayList<Image>> {

    override fun invoke(
        localImages: List<Image>,
        googlePhotosImages: List<Image>
    ): ArrayList<Image> {
        val mergedImages = ArrayList<Image>()
        mergedImages.addAll(localImages)
        mergedImages.addAll(googlePhotosImages)
        // Sorting uses Image's natural ordering; images present in both inputs are kept twice.
        mergedImages.sort()
        return mergedImages
    }
}
