/*
 * Holds the paged list of items for the thumbnail grid, empty by default.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import androidx.paging.PagingData

data class GooglePhotosThumbnailsListViewState(
    val pagingData: PagingData<GooglePhotoListItem> = PagingData.empty()
)
