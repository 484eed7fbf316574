/*
 * Searches remote media items, optionally within one album, and joins them across pages into one
 * list. Each request carries the album id, the page size and the token from the previous reply.
 * Items go through the mapper before they are appended. Paging stops when no token comes back or
 * when loadNextPage reports the page cap reached. Any exception becomes a failure Result with no
 * partial data.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.data.entity.remote.MediaItemsSearchParamsRemote
import com.obvibex.photoservice.data.mapper.remote.MediaItemMapper
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.domain.datasource.PhotosMediaItemDataSource
import com.obvibex.photoservice.domain.model.photos.MediaItem

import javax.inject.Inject

/**
 * Этот класс работает только с удаленным интернет-хранилищем.
 */
internal class PhotosMediaItemDataSourceImpl @Inject constructor(
    private val service: GooglePhotosService,
    private val mediaItemMapper: MediaItemMapper,
) : PhotosMediaItemDataSource {

    override suspend fun search(
        albumId: String?,
        pageSize: Int?,
        pageCount: Int?,
    ): Result<List<MediaItem>> {
        return try {
            val result: MutableList<MediaItem> = mutableListOf()
            var loadedPages = 0
            var nextPageToken: String? = null
            do {
                val params = MediaItemsSearchParamsRemote(
                    albumId = albumId,
                    pageSize = pageSize,
                    pageToken = nextPageToken
                )
                val mediaItems = service.searchMediaItems(params)
                result.addAll(mediaItems.mediaItems.map(mediaItemMapper::toDomain))
                loadedPages += 1
                nextPageToken = mediaItems.nextPageToken
            } while (nextPageToken != null && loadNextPage(loadedPages, pageCount))
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A null pageCount means no cap. With pageCount 2, the loop stops after the second page even
     * if a token remains. The check runs only after a request, so a pageCount of 0 or below still
     * loads one page.
     */
    private fun loadNextPage(loadedPages: Int, pageCount: Int?): Boolean =
        pageCount == null || loadedPages < pageCount
}
