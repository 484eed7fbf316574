/*
 * Feeds media items to the Paging library one page per load, using the service's next-page token
 * as the key. The album id and page size are fixed for each instance, so the Factory builds a new
 * source for every query around the shared service and mapper. Paging only moves forward because
 * no previous key is ever produced. Failures become LoadResult.Error, which the library can show
 * or retry.
 */
package com.obvibex.photoservice.data.datasource.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.obvibex.photoservice.data.entity.remote.MediaItemsSearchParamsRemote
import com.obvibex.photoservice.data.mapper.remote.MediaItemMapper
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.domain.datasource.PhotosMediaItemPagedDataSource
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.model.photos.NextPageToken

import javax.inject.Inject

/**
 * Этот класс работает только с удаленным интернет-хранилищем.
 */
internal class PhotosMediaItemPagedDataSourceImpl private constructor(
    private val albumId: String?,
    private val pageSize: Int?,
    private val service: GooglePhotosService,
    private val mediaItemMapper: MediaItemMapper,
) : PhotosMediaItemPagedDataSource() {

    /**
     * Takes the key of the page nearest the anchor. Since load always sets prevKey to null, this
     * is that page's nextKey. Without an anchor it returns null, so the refresh starts with no
     * token.
     */
    override fun getRefreshKey(state: PagingState<NextPageToken, MediaItem>): NextPageToken? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey ?: closestPage.nextKey
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: PagingSource.LoadParams<NextPageToken>): PagingSource.LoadResult<NextPageToken, MediaItem> {
        // On the first load the key is null, so the search is sent without a page token.
        return try {
            val searchParams = MediaItemsSearchParamsRemote(
                albumId = albumId,
                pageSize = pageSize,
                pageToken = params.key?.token
            )
            val mediaItems = service.searchMediaItems(searchParams)
            // Stays null on every page because the service is only walked forward.
            val prevKey: NextPageToken? = null
            val nextKey = NextPageToken.from(mediaItems.nextPageToken)
            val data = mediaItems.mediaItems.map(mediaItemMapper::toDomain)
            PagingSource.LoadResult.Page(data = data, prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    class Factory @Inject constructor(
        private val service: GooglePhotosService,
        private val mediaItemMapper: MediaItemMapper,
    ) : PhotosMediaItemPagedDataSource.Factory {

        override fun create(
            albumId: String?,
            pageSize: Int?
        ): PhotosMediaItemPagedDataSource = PhotosMediaItemPagedDataSourceImpl(
            albumId = albumId,
            pageSize = pageSize,
            service = service,
            mediaItemMapper = mediaItemMapper
        )
    }
}
