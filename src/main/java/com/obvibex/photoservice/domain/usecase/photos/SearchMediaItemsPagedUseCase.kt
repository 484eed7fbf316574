/*
 * Builds a paged stream of photos, scoped to one album or unscoped when albumId is null. A Pager
 * sized by pageSize pulls pages from sources the injected factory creates, and each emitted
 * PagingData is then narrowed to photos.
 */
package com.obvibex.photoservice.domain.usecase.photos

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import com.obvibex.photoservice.domain.datasource.PhotosMediaItemPagedDataSource
import com.obvibex.photoservice.domain.model.photos.AlbumId
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.usecase.PagingUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchMediaItemsPagedUseCase @Inject constructor(
    private val photosMediaItemDataSourceFactory: PhotosMediaItemPagedDataSource.Factory,
) : PagingUseCase<SearchMediaItemsPagedUseCase.Params, MediaItem> {

    override fun invoke(params: Params): Flow<PagingData<MediaItem>> {
        // The factory lambda runs once per Pager generation, giving a fresh source after each
        // invalidation. Prefetch distance uses integer division: pageSize 50 gives 10, and
        // pageSize 4 gives 0.
        return Pager(
            config = PagingConfig(
                pageSize = params.pageSize,
                prefetchDistance = params.pageSize / PREFETCH_DISTANCE_DIVIDER,
                enablePlaceholders = false,
                initialLoadSize = params.pageSize,
            ),
            pagingSourceFactory = {
                photosMediaItemDataSourceFactory.create(
                    albumId = params.albumId?.value,
                    pageSize = params.pageSize
                )
            },
        ).flow.filterPhotos()
    }

    // Keeps only media items that are photos.
    private fun Flow<PagingData<MediaItem>>.filterPhotos(): Flow<PagingData<MediaItem>> {
        // Filtering happens after loading, so a page can hold fewer than pageSize items, or none.
        return map { paging -> paging.filter { it.isPhoto } }
    }

    data class Params(
        val albumId: AlbumId?,
        val pageSize: Int,
    )

    companion object {
        const val PREFETCH_DISTANCE_DIVIDER = 5
    }

}
