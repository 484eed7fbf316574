/*
 * Actions sent to the screen, here a selection change from the tracker as an image diff.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

sealed class GooglePhotosThumbnailsViewAction {
    data class UpdateGlobalSelection(
        val imageDiff: GooglePhotosSelectionTracker.SelectionUpdate.ImageDiff
    ) : GooglePhotosThumbnailsViewAction()
}
