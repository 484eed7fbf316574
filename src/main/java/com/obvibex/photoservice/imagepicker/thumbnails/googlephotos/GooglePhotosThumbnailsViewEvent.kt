/*
 * Events raised by the thumbnail screen: a tapped item with the items loaded at that time, and a
 * new selection count.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

sealed class GooglePhotosThumbnailsViewEvent {
    data class ItemSelected(
        val selected: GooglePhotoListItem,
        val loadedItems: List<GooglePhotoListItem>
    ) : GooglePhotosThumbnailsViewEvent()
    data class SelectionCountChanged(val count: Int) : GooglePhotosThumbnailsViewEvent()
}
