/*
 * Serves as the base for Paging sources that load MediaItems page by page, keyed by NextPageToken.
 */
package com.obvibex.photoservice.domain.datasource

import androidx.paging.PagingSource
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.model.photos.NextPageToken

abstract class PhotosMediaItemPagedDataSource :
    PagingSource<NextPageToken, MediaItem>() {

    /**
     * Builds a new source for each album id and page size, both nullable.
     */
    interface Factory {
        fun create(albumId: String?, pageSize: Int?): PhotosMediaItemPagedDataSource
    }
}
