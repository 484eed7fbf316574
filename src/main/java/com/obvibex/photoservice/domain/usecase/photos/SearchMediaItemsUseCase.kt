/*
 * Searches media items by passing an optional album, page size and page count to the media item
 * data source and returning its result unchanged, including any failure it carries.
 */
package com.obvibex.photoservice.domain.usecase.photos

import com.obvibex.photoservice.domain.datasource.PhotosMediaItemDataSource
import com.obvibex.photoservice.domain.model.photos.AlbumId
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class SearchMediaItemsUseCase @Inject constructor(
    private val photosMediaItemDataSource: PhotosMediaItemDataSource,
) : SuspendingUseCase<SearchMediaItemsUseCase.Params, Result<List<MediaItem>>> {
    data class Params(
        val albumId: AlbumId?,
        val pageSize: Int?,
        val pageCount: Int?,
    )

    override suspend operator fun invoke(value: Params): Result<List<MediaItem>> {
        /**
         * The album id is unwrapped to its raw value; a null album passes null on.
         */
        return photosMediaItemDataSource.search(
            albumId = value.albumId?.value,
            pageSize = value.pageSize,
            pageCount = value.pageCount,
        )
    }
}
