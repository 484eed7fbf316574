/*
 * Screen state holding the number of selected items, zero at start.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

data class GooglePhotosThumbnailsViewState(
    val selected: Int = 0
)
